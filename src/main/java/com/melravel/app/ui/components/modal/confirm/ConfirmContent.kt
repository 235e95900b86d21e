/*
 * Renders a confirm component through the shared TcConfirm dialog, wiring its texts and callbacks.
 */
package com.melravel.app.ui.components.modal.confirm

import androidx.compose.runtime.Composable
import com.melravel.libs.ui.component.modal.component.TcConfirm

@Composable
fun ConfirmContent(component: ConfirmComponent) {
    TcConfirm(
        title = component.title.orEmpty(),
        message = component.message,
        noButtonLabel = component.noButtonLabel,
        yesButtonLabel = component.yesButtonLabel,
        onYes = component::onYesClicked,
        onNo = component::onNoClicked,
        onCancel = component::onCloseClicked
    )
}
