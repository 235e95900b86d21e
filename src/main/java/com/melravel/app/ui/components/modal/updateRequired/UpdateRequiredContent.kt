/*
 * Renders the mandatory update alert with fixed text; its button opens the component's store link
 * through the platform URI handler and then tells the component OK was pressed.
 */
package com.melravel.app.ui.components.modal.updateRequired

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import com.melravel.libs.ui.component.modal.component.TcMandatoryAlert

@Composable
public fun UpdateMandatoryContent(component: UpdateRequiredComponent) {
    val uriHandler = LocalUriHandler.current

    // onCancel is an empty lambda, so a cancel action does nothing here.
    TcMandatoryAlert(
        title = "アップデートのお知らせ",
        message = "\"MASH STORE\"のご利用には\nアップデートが必要となります\n最新バージョンにアップデートしてください",
        buttonLabel = "アップデート",
        onOK = {
            uriHandler.openUri(component.storeUrl)
            component.onOKClicked()
        },
        onCancel = {}
    )
}
