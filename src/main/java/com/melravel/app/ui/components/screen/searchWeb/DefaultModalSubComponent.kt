/*
 * Builds the modal children for the search web screen. Each Modal config becomes a
 * SearchWebChild.Modal, and the error child's events are routed to the onClose and onSignOut
 * callbacks supplied by the owning component.
 */
package com.melravel.app.ui.components.screen.searchWeb

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<SearchWebConfig.Modal, SearchWebChild.Modal> {

    /**
     * The when has no else, so Error is the only Modal config; adding another config needs a new
     * branch here or this stops compiling.
     */
    override fun typedFactory(config: SearchWebConfig.Modal, context: ComponentContext): SearchWebChild.Modal =
        when (config) {
            is SearchWebConfig.Modal.Error -> SearchWebChild.Modal.Error(context.errorComponent(config))
        }

    private fun ComponentContext.errorComponent(config: SearchWebConfig.Modal.Error): ErrorComponent =
        DefaultErrorComponent(
            context = this,
            title = config.title,
            message = config.message,
            type = config.type
        ) {
            // Only Close and SignOut are forwarded; every other error event is dropped.
            when (it) {
                is ErrorComponentEvent.System.Close -> onClose()
                is ErrorComponentEvent.System.SignOut -> onSignOut()
                else -> {}
            }
        }
}
