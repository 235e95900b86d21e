package com.melravel.app.ui.components.modal.confirm

import androidx.compose.runtime.Composable
import com.melravel.libs.ui.component.modal.component.TcConfirm

@Composable
fun ConfirmContent(component: ConfirmComponent) {
    // No maps to the cancel button and Yes to accept, while closing has its own callback.
    TcConfirm(
        title = component.title,
        content = component.message,
        cancelButtonText = component.noButtonLabel,
        acceptButtonText = component.yesButtonLabel,
        onClickAccept = component::onYesClicked,
        onClickCancel = component::onNoClicked,
        onClickClose = component::onCloseClicked
    )
}
