/*
 * Builds the child components for the staff brand sheet's modal slot. typedFactory turns each
 * modal config into a child, and the Error config becomes an Error child that wraps a
 * DefaultErrorComponent built from the config's title, message and type. Close and SignOut events
 * from that error component go to the onClose and onSignOut callbacks the owning component
 * supplies, and every other event is ignored.
 */
package com.melravel.app.ui.components.sheet.staffBrandSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit
) : TcGuardModalSubComponent<StaffBrandSheetConfig.Modal, StaffBrandSheetChild.Modal> {
    private fun errorComponent(context: ComponentContext, config: StaffBrandSheetConfig.Modal.Error): ErrorComponent =
        DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type,
            onEmit = { event ->
                when (event) {
                    is ErrorComponentEvent.System.Close -> {
                        onClose()
                    }

                    is ErrorComponentEvent.System.SignOut -> {
                        onSignOut()
                    }

                    else -> Unit
                }
            }
        )

    override fun typedFactory(
        config: StaffBrandSheetConfig.Modal,
        context: ComponentContext
    ): StaffBrandSheetChild.Modal {
        // The when is used as an expression with no else, so the compiler makes it cover every
        // Modal config, and a new config needs a branch here.
        return when (config) {
            is StaffBrandSheetConfig.Modal.Error -> {
                StaffBrandSheetChild.Modal.Error(errorComponent(context, config))
            }
        }
    }
}
