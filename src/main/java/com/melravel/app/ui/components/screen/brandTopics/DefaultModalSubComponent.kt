/*
 * Builds the child component for each modal config of the brand-topics slot. The only config
 * handled is Error, whose Close and SignOut events go to the callbacks supplied by the owning
 * component.
 */
package com.melravel.app.ui.components.screen.brandTopics

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<BrandTopicsConfig.Modal, BrandTopicsChild.Modal> {

    /**
     * The when is used as an expression with no else branch, so adding a modal config without a
     * matching branch will not compile.
     */
    override fun typedFactory(
        config: BrandTopicsConfig.Modal,
        context: ComponentContext,
    ): BrandTopicsChild.Modal = when (config) {
        is BrandTopicsConfig.Modal.Error ->
            BrandTopicsChild.Modal.Error(errorComponent(context, config))
    }

    private fun errorComponent(
        context: ComponentContext,
        config: BrandTopicsConfig.Modal.Error,
    ): ErrorComponent = DefaultErrorComponent(context, config.title, config.message, config.type) {
        // Close dismisses the slot through the owner's callback. SignOut only calls onSignOut and
        // does not dismiss the modal here.
        when (it) {
            is ErrorComponentEvent.System.Close   -> onClose()
            is ErrorComponentEvent.System.SignOut -> onSignOut()
        }
    }
}
