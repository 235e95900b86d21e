/*
 * Builds the children shown in the brand list modal slot. It maps each modal config to a child
 * that wraps a matching component, and it turns that component's events into the two callbacks its
 * owner supplies.
 */
package com.melravel.app.ui.components.screen.brandList

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<BrandListConfig.Modal, BrandListChild.Modal> {
    /**
     * Error is the only config branch, and it gives a child that wraps the error component.
     */
    override fun typedFactory(
        config: BrandListConfig.Modal,
        context: ComponentContext
    ): BrandListChild.Modal = when (config) {
        is BrandListConfig.Modal.Error -> {
            val errorComponent = errorComponent(context, config)
            BrandListChild.Modal.Error(errorComponent)
        }
    }

    /**
     * The error dialog gets its title, message and type from the config. Its Close and SignOut
     * events map one-to-one onto onClose and onSignOut.
     */
    private fun errorComponent(
        context: ComponentContext,
        config: BrandListConfig.Modal.Error
    ): ErrorComponent = DefaultErrorComponent(
        context = context,
        title = config.title,
        message = config.message,
        type = config.type,
        onEmit = { event ->
            when (event) {
                is ErrorComponentEvent.System.Close -> onClose()

                is ErrorComponentEvent.System.SignOut -> onSignOut()
            }
        }
    )
}
