/*
 * Builds the find-coordinate page's modal children from their configs. The Error config becomes a
 * DefaultErrorComponent built from the config's title, message and type. Its Close and SignOut
 * events are routed to the callbacks given by the owning page.
 */
package com.melravel.app.ui.components.page.findCoordinatePage

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<FindCoordinatePageConfig.Modal, FindCoordinatePageChild.Modal> {

    /**
     * This when has no else branch, so it compiles only while Error is the only Modal config. A
     * new config needs its own branch here.
     */
    override fun typedFactory(
        config: FindCoordinatePageConfig.Modal,
        context: ComponentContext
    ): FindCoordinatePageChild.Modal =
        when (config) {
            is FindCoordinatePageConfig.Modal.Error -> {
                FindCoordinatePageChild.Modal.Error(
                    component = errorComponent(context, config)
                )
            }
        }

    private fun errorComponent(
        context: ComponentContext,
        config: FindCoordinatePageConfig.Modal.Error
    ): ErrorComponent =
        DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type,
            onEmit = {
                when (it) {
                    is ErrorComponentEvent.System.Close -> onClose()
                    is ErrorComponentEvent.System.SignOut -> onSignOut()
                }
            }
        )
}
