/*
 * Builds the child for each menu modal config and routes that modal's events to the four callbacks
 * given at construction. typedFactory switches on the MenuConfig.Modal subtype, builds a matching
 * component with the supplied ComponentContext, and wraps it in the matching MenuChild.Modal. Each
 * builder gives its component an event lambda. The two confirm dialogs run their action and then
 * always call onClose. The signed-out alert and the error modal instead pick one callback per
 * event.
 */
package com.melravel.app.ui.components.drawer.menu

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.ui.components.modal.guestSignOutConfirm.DefaultGuestSignOutConfirmComponent
import com.melravel.app.ui.components.modal.guestSignOutConfirm.GuestSignOutConfirmComponent
import com.melravel.app.ui.components.modal.guestSignOutConfirm.GuestSignOutConfirmComponentEvent
import com.melravel.app.ui.components.modal.signOutConfirm.DefaultSignOutConfirmComponent
import com.melravel.app.ui.components.modal.signOutConfirm.SignOutConfirmComponent
import com.melravel.app.ui.components.modal.signOutConfirm.SignOutConfirmComponentEvent
import com.melravel.app.ui.components.modal.signedOut.DefaultSignedOutComponent
import com.melravel.app.ui.components.modal.signedOut.SignedOutComponent
import com.melravel.app.ui.components.modal.signedOut.SignedOutComponentEvent
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

class DefaultModalSubComponent(
    private val onLink: (TcLinkType) -> Unit,
    private val onSignedOut: () -> Unit,
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<MenuConfig.Modal, MenuChild.Modal> {

    /**
     * The when is an expression with no else branch, so the compiler requires a branch for every
     * MenuConfig.Modal subtype, and a new subtype will not compile until one is added here.
     */
    override fun typedFactory(
        config: MenuConfig.Modal,
        context: ComponentContext,
    ): MenuChild.Modal = when (config) {
        is MenuConfig.Modal.SignOut.Alert -> MenuChild.Modal.SignOut.Alert(signedOutComponent(context))
        is MenuConfig.Modal.SignOut.Confirm -> MenuChild.Modal.SignOut.Confirm(signOutConfirmComponent(context))
        is MenuConfig.Modal.SignOut.GuestConfirm -> MenuChild.Modal.SignOut.GuestConfirm(
            guestSignOutConfirmComponent(context)
        )

        is MenuConfig.Modal.Error -> MenuChild.Modal.Error(errorComponent(context, config))
    }

    /**
     * Show calls onSignedOut without onClose, and every other event calls only onClose. Only
     * events other than Show close this alert from here.
     */
    private fun signedOutComponent(context: ComponentContext): SignedOutComponent =
        DefaultSignedOutComponent(context) { event ->
            when (event) {
                is SignedOutComponentEvent.System.Show -> onSignedOut()
                else -> onClose()
            }
        }

    private fun signOutConfirmComponent(context: ComponentContext): SignOutConfirmComponent =
        DefaultSignOutConfirmComponent(context) { event ->
            when (event) {
                is SignOutConfirmComponentEvent.System.Yes -> onSignOut()
                else -> Unit
            }
            // This runs after the when for every event. Yes calls onSignOut and then onClose, and
            // any other event only closes.
            onClose()
        }

    private fun guestSignOutConfirmComponent(context: ComponentContext): GuestSignOutConfirmComponent =
        DefaultGuestSignOutConfirmComponent(context) { event ->
            when (event) {
                is GuestSignOutConfirmComponentEvent.System.Yes -> onSignOut()
                is GuestSignOutConfirmComponentEvent.System.Link -> onLink(event.type)
                else -> Unit
            }
            onClose()
        }

    /**
     * Title, message and type come straight from the config. Only Close calls onClose, SignOut
     * calls onSignedOut, and all other events are ignored, so this modal stays open on them.
     */
    private fun errorComponent(
        context: ComponentContext,
        config: MenuConfig.Modal.Error,
    ): ErrorComponent = DefaultErrorComponent(context, config.title, config.message, config.type) { event ->
        when (event) {
            is ErrorComponentEvent.System.Close -> onClose()
            is ErrorComponentEvent.System.SignOut -> onSignedOut()
            else -> Unit
        }
    }
}
