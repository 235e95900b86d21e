/*
 * Turns the error modal's button presses into events for the owner, choosing each event by the
 * error's action type.
 */
package com.melravel.app.ui.components.modal.error

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.core.constants.TcErrorActionType

/**
 * title, message and type are fixed at construction; message may be null.
 */
class DefaultErrorComponent(
    context: ComponentContext,
    override val title: String,
    override val message: String?,
    override val type: TcErrorActionType,
    private val onEmit: (ErrorComponentEvent) -> Unit,
) : ErrorComponent,
    ComponentContext by context {
    override fun onShowClicked() {
        when (type) {
            TcErrorActionType.SETTING_CAMERA -> {
            }

            TcErrorActionType.SETTING_LOCATION -> {
            }

            else -> {
                /* No-op */
            }
        }
    }

    /**
     * Cancel emits SignOut or Back for those two types, and Close for every other type, the
     * settings types included.
     */
    override fun onCancelClicked() {
        when (type) {
            TcErrorActionType.SIGN_OUT -> onEmit(ErrorComponentEvent.System.SignOut)
            TcErrorActionType.BACK -> onEmit(ErrorComponentEvent.System.Back)
            else -> onEmit(ErrorComponentEvent.System.Close)
        }
    }

    /**
     * OK emits the same SignOut and Back events as cancel, emits Setting with the matching
     * SettingType for SETTING_LOCATION and SETTING_CAMERA, and emits Close for any other type.
     */
    override fun onOKClicked() {
        when (type) {
            TcErrorActionType.SIGN_OUT -> onEmit(ErrorComponentEvent.System.SignOut)
            TcErrorActionType.BACK -> onEmit(ErrorComponentEvent.System.Back)
            TcErrorActionType.SETTING_LOCATION -> onEmit(
                ErrorComponentEvent.System.Setting(
                    SettingType.LOCATION
                )
            )

            TcErrorActionType.SETTING_CAMERA -> onEmit(
                ErrorComponentEvent.System.Setting(
                    SettingType.CAMERA
                )
            )

            else -> onEmit(ErrorComponentEvent.System.Close)
        }
    }
}
