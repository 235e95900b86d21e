/*
 * Builds the modal children of the product details screen and routes their events back through the
 * callbacks given to the constructor. Guard navigation calls typedFactory with a modal config and
 * a component context. The factory creates the matching modal component and wraps it in the child
 * type that the modal content lambda draws. For add-cart and require-login events, onClose is
 * called before any follow-up, such as emitting the cart event or starting login. Error events
 * either close the modal, sign out, or go back with a refresh flag.
 */
package com.melravel.app.ui.components.screen.productDetails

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

/**
 * Keeps only callbacks and no mutable state, so one instance can build any number of modal
 * children. Every outcome of a modal reaches the caller through one of these five functions.
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onBack: (refreshRequired: Boolean) -> Unit,
    private val onClose: () -> Unit,
    private val onLogin: () -> Unit,
    private val onEmit: (ProductDetailComponentEvent) -> Unit
) : TcGuardModalSubComponent<ProductDetailsConfig.Modal, ProductDetailsChild.Modal> {
    /**
     * Each modal config maps to exactly one child type, and the given context is handed unchanged
     * to the new component. Only Error reads data from its config: title, message and type.
     */
    override fun typedFactory(
        config: ProductDetailsConfig.Modal,
        context: ComponentContext
    ): ProductDetailsChild.Modal =
        when (config) {
            is ProductDetailsConfig.Modal.AddCart -> ProductDetailsChild.Modal.AddCart(
                component = addCartModalComponent(context, config)
            )

            is ProductDetailsConfig.Modal.RequireLogin -> ProductDetailsChild.Modal.RequireLogin(
                component = requireLoginModalComponent(context)
            )

            is ProductDetailsConfig.Modal.Error -> ProductDetailsChild.Modal.Error(
                component = errorComponent(context, config)
            )
        }

    private fun addCartModalComponent(
        componentContext: ComponentContext,
        config: ProductDetailsConfig.Modal.AddCart
    ): AddCartModalComponent =
        DefaultAddCartModalComponent(
            context = componentContext,
        ) {
            // SeeCart and Cancel both dismiss the modal. Only SeeCart goes on to ask for the cart.
            when (it) {
                is AddCartModalComponentEvent.SeeCart -> {
                    onClose()
                    // The cart request leaves as a screen-level feature event through onEmit, not
                    // as a navigation call made from this class.
                    onEmit(ProductDetailComponentEvent.Feature.Cart)
                }

                is AddCartModalComponentEvent.Cancel -> {
                    onClose()
                }
            }
        }

    /**
     * Needs no config data, because this modal only offers to cancel or to log in.
     */
    private fun requireLoginModalComponent(
        componentContext: ComponentContext
    ): RequireLoginModalComponent =
        DefaultRequireLoginModal(
            context = componentContext,
        ) {
            when (it) {
                is RequireLoginModalEvent.Cancel -> {
                    onClose()
                }

                is RequireLoginModalEvent.LoginOrMemberRegistration -> {
                    // The close is requested before login, so the caller sees the modal dismissed
                    // before the login request arrives.
                    onClose()
                    onLogin()
                }
            }
        }

    private fun errorComponent(
        componentContext: ComponentContext,
        config: ProductDetailsConfig.Modal.Error
    ): ErrorComponent =
        DefaultErrorComponent(
            context = componentContext,
            title = config.title,
            message = config.message,
            type = config.type
        ) {
            // Unlike the other modals, only Close calls onClose here. SignOut and Back hand
            // control to the caller without closing the modal first.
            when (it) {
                is ErrorComponentEvent.System.Close -> {
                    onClose()
                }

                is ErrorComponentEvent.System.SignOut -> {
                    onSignOut()
                }

                is ErrorComponentEvent.System.Back -> {
                    // Back always passes true, which tells the caller that a refresh is required
                    // when leaving after an error.
                    onBack(true)
                }
            }
        }
}
