/*
 * Shows the sign-out confirmation dialog with the fixed labels given here and forwards yes, no and
 * cancel to the component's three handlers.
 */
package com.melravel.app.ui.components.modal.signOutConfirm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melravel.libs.ui.component.modal.component.TcConfirm

@Composable
@Suppress("LongParameterList", "LongMethod")
internal fun SignOutConfirmContent(component: SignOutConfirmComponent) {

    TcConfirm(
        title = "ログアウトしますか",
        yesButtonLabel = "ログアウト",
        noButtonLabel = "閉じる",
        isReversed = true,
        onYes = remember(component) { { component.onYesClicked() } },
        onNo = remember(component) { { component.onNoClicked() } },
        onCancel = remember(component) { { component.onCloseClicked() } },
    )
}
