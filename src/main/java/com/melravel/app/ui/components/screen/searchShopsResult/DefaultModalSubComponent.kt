/*
 * Turns modal configs of the search shops result screen into live modal children. typedFactory
 * picks the child for each config, and errorComponent connects the error component's events to the
 * three callbacks given by the owning screen, which alone decides what closing, signing out and
 * going back mean.
 */
package com.melravel.app.ui.components.screen.searchShopsResult

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onBack: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<SearchShopsResultConfig.Modal, SearchShopsResultChild.Modal> {

    /**
     * Exhaustive over the sealed config, so Error is the only modal this screen can create and
     * each new config type needs a branch.
     */
    override fun typedFactory(config: SearchShopsResultConfig.Modal, context: ComponentContext): SearchShopsResultChild.Modal = when (config) {
        is SearchShopsResultConfig.Modal.Error -> SearchShopsResultChild.Modal.Error(errorComponent(context, config))
    }

    /**
     * Title, message and type are copied from the config, and any event other than Close, SignOut
     * or Back is ignored by the else branch.
     */
    private fun errorComponent(context: ComponentContext, config: SearchShopsResultConfig.Modal.Error): ErrorComponent = DefaultErrorComponent(
        context = context,
        title = config.title,
        message = config.message,
        type = config.type,
        onEmit = { event ->
            when (event) {
                is ErrorComponentEvent.System.Close -> onClose()
                is ErrorComponentEvent.System.SignOut -> onSignOut()
                is ErrorComponentEvent.System.Back -> onBack()
                else -> {}
            }
        }
    )
}
