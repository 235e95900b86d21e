/*
 * Builds the search filter sheet's modal children from their configs. typedFactory turns a modal
 * config into a child, creating a DefaultErrorComponent for the Error config from the given
 * context and the config's title, message and type. Events emitted by that component are sent back
 * through the two callbacks given at construction: Close calls onClose, SignOut calls onSignOut,
 * and every other event is ignored.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<SearchFilterSheetConfig.Modal, SearchFilterSheetChild.Modal> {

    override fun typedFactory(
        config: SearchFilterSheetConfig.Modal,
        context: ComponentContext
    ): SearchFilterSheetChild.Modal {
        // Error is the only modal config handled, and each call builds a new component tied to the
        // context passed in.
        return when (config) {
            is SearchFilterSheetConfig.Modal.Error -> SearchFilterSheetChild.Modal.Error(
                component = errorComponent(
                    context = context,
                    config = config
                )
            )
        }
    }

    private fun errorComponent(
        context: ComponentContext,
        config: SearchFilterSheetConfig.Modal.Error
    ): ErrorComponent {
        return DefaultErrorComponent(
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

                    else -> {}
                }
            }
        )
    }
}
