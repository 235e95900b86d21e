/*
 * Builds the brand tab's modal children from their configurations and turns each modal's events
 * into calls on callbacks supplied by the owner. typedFactory picks a branch by configuration
 * type, builds the error or require-login component with the given ComponentContext, and wraps it
 * in the matching BrandTabChild.Modal for the brand tab's modal renderer to draw. The class keeps
 * no state of its own; closing, login, sign-out, settings and saving a pending destination are all
 * delegated to the constructor callbacks.
 */
package com.melravel.app.ui.components.tab.brand

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.cvAction.requireLogin.DefaultRequireLoginModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalEvent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onSetting: (SettingType) -> Unit,
    private val onClose: () -> Unit,
    private val onSavePendingConfigAfterLogin: (BrandTabConfig.Stack) -> Unit,
    private val onLogin: () -> Unit,
) : TcGuardModalSubComponent<BrandTabConfig.Modal, BrandTabChild.Modal> {

    override fun typedFactory(
        config: BrandTabConfig.Modal,
        context: ComponentContext
    ): BrandTabChild.Modal {
        // The configuration's type alone decides which child is built. For an Error configuration,
        // its title, message and type are copied into the new component.
        return when (config) {
            is BrandTabConfig.Modal.Error -> {
                BrandTabChild.Modal.Error(errorComponent(context = context, config = config))
            }
            is BrandTabConfig.Modal.RequireLogin -> {
                BrandTabChild.Modal.RequireLogin(
                    requireLoginModalComponent(
                        context = context,
                        config = config
                    )
                )
            }
        }
    }

    private fun errorComponent(
        context: ComponentContext,
        config: BrandTabConfig.Modal.Error,
    ): ErrorComponent {
        return DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type
        ) { event ->
            when (event) {
                is ErrorComponentEvent.System -> {
                    // Close only dismisses the modal. SignOut calls onSignOut without closing the
                    // modal here. Any other System event falls through to else and does nothing.
                    when (event) {
                        is ErrorComponentEvent.System.Close -> onClose()

                        is ErrorComponentEvent.System.Setting -> {
                            // The settings type is forwarded before the modal closes, so the modal
                            // is dismissed after the settings request has been made.
                            onSetting(event.type)
                            onClose()
                        }

                        is ErrorComponentEvent.System.SignOut -> onSignOut()
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun requireLoginModalComponent(
        context: ComponentContext,
        config: BrandTabConfig.Modal.RequireLogin
    ): RequireLoginModalComponent {
        return DefaultRequireLoginModal(context = context) { event ->
            when (event) {
                is RequireLoginModalEvent.Cancel -> onClose()
                is RequireLoginModalEvent.LoginOrMemberRegistration -> {
                    // destinationAfterLogin may be null. In that case nothing is saved, and only
                    // close and login run. When a destination exists, it is stored before login
                    // starts, so the owner has it ready to navigate to once login finishes.
                    config.destinationAfterLogin?.let { destination ->
                        onSavePendingConfigAfterLogin(destination)
                    }
                    // The modal is closed before onLogin runs, so the login flow begins with this
                    // modal already dismissed.
                    onClose()
                    onLogin()
                }
            }
        }
    }
}
