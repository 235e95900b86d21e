/*
 * Shows the update prompt as a confirm dialog and routes its three outcomes to the component.
 */
package com.melravel.app.ui.components.modal.updateOptional

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler

import com.melravel.libs.ui.component.modal.component.TcConfirm

@Composable
fun UpdateOptionalContent(component: UpdateOptionalComponent) {
    val uriHandler = LocalUriHandler.current

    // Yes opens storeUrl through the URI handler before it reports the press, while No and cancel
    // only report theirs.
    TcConfirm(
        title = "アップデートのお知らせ",
        message = """"MASH STORE"のご利用には
アップデートが必要となります
最新バージョンにアップデートしてください""",
        noButtonLabel = "閉じる",
        yesButtonLabel = "アップデート",
        onYes = {
            uriHandler.openUri(component.storeUrl)
            component.onYesClicked()
        },
        onNo = { component.onNoClicked() },
        onCancel = { component.onCloseClicked() },
    )
}
