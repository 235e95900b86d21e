/*
 * Maps a modal config for the about-gacha page to its child component and routes that child's
 * output to two callbacks. typedFactory picks the child by config type and wraps an Error config
 * in an error component. errorComponent builds it from the config's title, message and type, so
 * Close runs onClose and SignOut runs onSignOut.
 */
package com.melravel.app.ui.components.page.aboutGachaPage

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<
        AboutGachaPageConfig.Modal,
        AboutGachaPageChild.Modal
        > {

    override fun typedFactory(
        config: AboutGachaPageConfig.Modal,
        context: ComponentContext
    ): AboutGachaPageChild.Modal = when (config) {
        is AboutGachaPageConfig.Modal.Error -> AboutGachaPageChild.Modal.Error(
            component = errorComponent(
                context = context,
                config = config
            )
        )
    }

    // Any other output from the error component is ignored. Only Close and SignOut reach the
    // owning page.
    private fun errorComponent(
        context: ComponentContext,
        config: AboutGachaPageConfig.Modal.Error
    ): ErrorComponent =
        DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type
        ) { output ->
            if (output is ErrorComponentEvent.System.Close) onClose.invoke()
            else if (output is ErrorComponentEvent.System.SignOut) onSignOut.invoke()
        }
}
