/*
 * Shows an error modal for an ErrorComponent and tells the component once when it first appears.
 * The error type then picks the dialog: location or camera setting errors get a two-button
 * confirm, and every other type gets a plain error dialog. Each button press or dismissal is sent
 * back to a component callback.
 */
package com.melravel.app.ui.components.modal.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.ui.component.modal.base.TcModalPriority
import com.melravel.libs.ui.component.modal.component.TcConfirm
import com.melravel.libs.ui.component.modal.component.TcError
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig

@Composable
fun ErrorContent(component: ErrorComponent) {
    // Keyed on Unit, this runs once when the dialog enters composition, so recomposing does not
    // call onShowClicked again.
    LaunchedEffect(Unit) {
        component.onShowClicked()
    }

    // Setting-related errors offer a shortcut to the settings app
    when (component.type) {
        TcErrorActionType.SETTING_LOCATION,
        TcErrorActionType.SETTING_CAMERA,
        -> {
            // The yes button calls onOKClicked, while the no button and a dismissal both call
            // onCancelClicked, so the component cannot tell those two apart.
            TcConfirm(
                config = TcModalUIConfig.Confirm(
                    key = "error",
                    priority = TcModalPriority.ERROR
                ),
                title = component.title,
                message = component.message,
                noButtonLabel = "閉じる",
                yesButtonLabel = "設定アプリ",
                onNo = component::onCancelClicked,
                onYes = component::onOKClicked,
                onCancel = component::onCancelClicked
            )
        }

        else -> {
            // The else branch covers every type not listed above.
            TcError(
                title = component.title,
                message = component.message,
                onOK = component::onOKClicked,
                onCancel = component::onCancelClicked
            )
        }
    }
}
