/*
 * Builds the modal children of the coordinate detail screen from their configs, and turns each
 * modal's events into calls on the callbacks given to the constructor. typedFactory picks a
 * builder by the config's subtype. Because the when is used as an expression with no else branch,
 * a new Modal config subtype will not compile until a branch is added here. Each builder passes
 * the given ComponentContext to its component along with an event lambda. The constructor
 * callbacks are the only state, and all three builders share them.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponentEvent
import com.melravel.app.ui.components.modal.cvAction.addCart.DefaultAddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.DefaultRequireLoginModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalEvent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onBack: (Boolean) -> Unit,
    private val onClose: () -> Unit,
    private val onLogin: () -> Unit,
    private val onEmit: (CoordinateDetailComponentEvent) -> Unit
) : TcGuardModalSubComponent<CoordinateDetailConfig.Modal, CoordinateDetailChild.Modal> {
    override fun typedFactory(
        config: CoordinateDetailConfig.Modal,
        context: ComponentContext
    ): CoordinateDetailChild.Modal = when (config) {
        is CoordinateDetailConfig.Modal.AddCart -> {
            CoordinateDetailChild.Modal.AddCart(
                component = addCartModalComponent(
                    context = context,
                    config = config
                )
            )
        }

        is CoordinateDetailConfig.Modal.Error -> {
            CoordinateDetailChild.Modal.Error(
                component = errorComponent(
                    context = context,
                    config = config
                )
            )
        }

        is CoordinateDetailConfig.Modal.RequireLogin -> {
            CoordinateDetailChild.Modal.RequireLogin(
                component = requireLoginModalComponent(context = context)
            )
        }
    }

    /**
     * Title, message and type come straight from the config. Close and SignOut map one to one onto
     * onClose and onSignOut, and Back always calls onBack with true.
     */
    private fun errorComponent(
        context: ComponentContext,
        config: CoordinateDetailConfig.Modal.Error
    ): ErrorComponent = DefaultErrorComponent(
        context = context,
        title = config.title,
        message = config.message,
        type = config.type
    ) { event ->
        when (event) {
            is ErrorComponentEvent.System.Close -> onClose()
            is ErrorComponentEvent.System.SignOut -> onSignOut()
            is ErrorComponentEvent.System.Back -> onBack(true)
        }
    }

    private fun addCartModalComponent(
        context: ComponentContext,
        config: CoordinateDetailConfig.Modal.AddCart
    ): AddCartModalComponent = DefaultAddCartModalComponent(context) { event ->
        when (event) {
            is AddCartModalComponentEvent.SeeCart -> {
                // onClose runs before the Cart event is emitted, so the owner is asked to dismiss
                // this modal first and only then told to open the cart. Cancel only closes.
                onClose()
                onEmit(CoordinateDetailComponentEvent.Feature.Cart)
            }

            is AddCartModalComponentEvent.Cancel -> onClose()
        }
    }

    private fun requireLoginModalComponent(context: ComponentContext): RequireLoginModalComponent = DefaultRequireLoginModal(context) { event ->
        when (event) {
            is RequireLoginModalEvent.Cancel -> onClose()
            is RequireLoginModalEvent.LoginOrMemberRegistration -> {
                // As in the add-cart branch, the modal is closed before onLogin is called. Cancel
                // closes without logging in.
                onClose()
                onLogin()
            }
        }
    }
}
