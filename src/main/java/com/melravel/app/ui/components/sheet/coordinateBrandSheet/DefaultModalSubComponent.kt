/*
 * Builds the child for each modal config of the brand sheet and turns the error modal's events
 * into the two callbacks given by the parent sheet.
 */
package com.melravel.app.ui.components.sheet.coordinateBrandSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<CoordinateBrandSheetConfig.Modal, CoordinateBrandSheetChild.Modal> {

    override fun typedFactory(
        config: CoordinateBrandSheetConfig.Modal,
        context: ComponentContext,
    ): CoordinateBrandSheetChild.Modal {
        // The when covers Error, the only Modal config, and has no else branch, so adding a config
        // means adding a branch here.
        return when (config) {
            is CoordinateBrandSheetConfig.Modal.Error -> CoordinateBrandSheetChild.Modal.Error(context.errorComponent(config))
        }
    }

    /**
     * Passes the config's title, message and type straight through. Close calls onClose, which the
     * parent uses to dismiss the slot, and SignOut calls onSignOut, which the parent forwards to
     * its own onEmit.
     */
    private fun ComponentContext.errorComponent(config: CoordinateBrandSheetConfig.Modal.Error): ErrorComponent {
        return DefaultErrorComponent(
            context = this,
            title = config.title,
            message = config.message,
            type = config.type,
            onEmit = { event ->
                when (event) {
                    is ErrorComponentEvent.System.Close -> onClose()
                    is ErrorComponentEvent.System.SignOut -> onSignOut()
                }
            },
        )
    }
}
