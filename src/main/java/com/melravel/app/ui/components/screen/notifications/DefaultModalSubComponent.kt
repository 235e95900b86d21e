/*
 * Builds the modal children of the notifications screen. The guard calls typedFactory with a modal
 * config and a component context, and each Error config becomes an Error child that wraps a
 * DefaultErrorComponent. That component's Close and SignOut events go to the callbacks given at
 * construction, and any other event is ignored.
 */
package com.melravel.app.ui.components.screen.notifications

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit
) : TcGuardModalSubComponent<NotificationsConfig.Modal, NotificationsChild.Modal> {

    override fun typedFactory(
        config: NotificationsConfig.Modal,
        context: ComponentContext
    ): NotificationsChild.Modal = when (config) {
        is NotificationsConfig.Modal.Error -> NotificationsChild.Modal.Error(
            errorComponent(context, config)
        )
    }

    /**
     * Title, message and type pass through unchanged from the config, so the dialog shows exactly
     * what was put into the navigation config.
     */
    private fun errorComponent(
        context: ComponentContext,
        config: NotificationsConfig.Modal.Error
    ): ErrorComponent =
        DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type
        ) { event ->
            when (event) {
                is ErrorComponentEvent.System.Close -> onClose()
                is ErrorComponentEvent.System.SignOut -> onSignOut()
                else -> Unit
            }
        }
}
