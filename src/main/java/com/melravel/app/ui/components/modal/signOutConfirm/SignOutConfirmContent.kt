package com.melravel.app.ui.components.modal.signOutConfirm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melravel.libs.ui.component.modal.component.TcConfirm

@Composable
@Suppress("LongParameterList", "LongMethod")
internal fun SignOutConfirmContent(component: SignOutConfirmComponent) {

    TcConfirm(
        title = "ログアウトしますか",
        confirmButtonLabel = "ログアウト",
        cancelButtonLabel = "閉じる",
        negativeButtonColored = true,
        onConfirmButtonClicked = remember(component) { { component.onYesClicked() } },
        onCancelButtonClicked = remember(component) { { component.onNoClicked() } },
        onCloseButtonClicked = remember(component) { { component.onCloseClicked() } },
    )
}
