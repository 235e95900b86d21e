/*
 * Builds the modal children for the limited-contents slot. typedFactory maps each Modal config to
 * a matching child, and the Error child wraps a DefaultErrorComponent. That component's Close and
 * SignOut events are relayed to the two callbacks given at construction. The parent passes a
 * dismiss of its modal navigation as onClose.
 */
package com.melravel.app.ui.components.screen.limitedContents

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<LimitedContentsConfig.Modal, LimitedContentsChild.Modal> {

    override fun typedFactory(
        config: LimitedContentsConfig.Modal,
        context: ComponentContext,
    ): LimitedContentsChild.Modal {
        return when (config) {
            is LimitedContentsConfig.Modal.Error -> LimitedContentsChild.Modal.Error(
                component = errorComponent(
                    context = context,
                    config = config,
                ),
            )
        }
    }

    /**
     * The title, message and type shown in the dialog are read from the config. Any event other
     * than Close or SignOut is dropped.
     */
    private fun errorComponent(
        context: ComponentContext,
        config: LimitedContentsConfig.Modal.Error,
    ): ErrorComponent = DefaultErrorComponent(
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
        },
    )
}
