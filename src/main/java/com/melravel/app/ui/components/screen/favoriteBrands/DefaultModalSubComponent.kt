/*
 * Builds the child for each modal config shown in the favorite brands slot. typedFactory maps a
 * Modal config to a FavoriteBrandsChild.Modal. For Error, it creates a DefaultErrorComponent from
 * the config's title, message and type, and routes that component's Close and SignOut events to
 * the callbacks supplied by the owning screen.
 */
package com.melravel.app.ui.components.screen.favoriteBrands

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.ui.components.screen.favoriteBrands.FavoriteBrandsConfig.Modal
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit
) : TcGuardModalSubComponent<Modal, FavoriteBrandsChild.Modal> {

    override fun typedFactory(config: Modal, context: ComponentContext): FavoriteBrandsChild.Modal =
        when (config) {
            is Modal.Error -> FavoriteBrandsChild.Modal.Error(context.errorComponent(config))
        }

    /**
     * As an extension on the child's ComponentContext, it binds the error component to the context
     * the slot created for that child.
     */
    private fun ComponentContext.errorComponent(config: Modal.Error): ErrorComponent =
        DefaultErrorComponent(
            context = this,
            title = config.title,
            message = config.message,
            type = config.type,
        ) { event ->
            when (event) {
                is ErrorComponentEvent.System.Close -> onClose()
                is ErrorComponentEvent.System.SignOut -> onSignOut()
                else -> Unit
            }
        }
}
