/*
 * Turns informations modal configs into child wrappers that hold a component. It routes that
 * component's events to the two callbacks the owning screen supplies, which close the modal or
 * sign out.
 */
package com.melravel.app.ui.components.screen.informations

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit
) : TcGuardModalSubComponent<InformationsConfig.Modal, InformationsChild.Modal> {
    /**
     * The when has to cover every InformationsConfig.Modal subtype, so a new modal config needs a
     * branch here.
     */
    override fun typedFactory(config: InformationsConfig.Modal, context: ComponentContext): InformationsChild.Modal = when (config) {
        is InformationsConfig.Modal.Error -> InformationsChild.Modal.Error(errorComponent(context, config))
    }

    private fun errorComponent(
        context: ComponentContext,
        config: InformationsConfig.Modal.Error
    ): ErrorComponent = DefaultErrorComponent(
        context = context,
        title = config.title,
        message = config.message,
        type = config.type,
        onEmit = { event ->
            when(event) {
                is ErrorComponentEvent.System.Close -> onClose()
                is ErrorComponentEvent.System.SignOut -> onSignOut()
            }
        }
    )
}
