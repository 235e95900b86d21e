/*
 * Builds the modal children of the my-favorite screen from their configs. typedFactory maps each
 * MyFavoriteConfig.Modal to a MyFavoriteChild.Modal; an Error config becomes a
 * DefaultErrorComponent that shows the config's title, message and type. That component's Close
 * and SignOut events are passed on to the onClose and onSignOut callbacks given at construction.
 */
package com.melravel.app.ui.components.screen.myFavorite

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * The two callbacks are the only state held here.
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<MyFavoriteConfig.Modal, MyFavoriteChild.Modal> {
    /**
     * Returns the interface's default factory result unchanged.
     */
    override fun factory(
        config: TcGuardConfig,
        context: ComponentContext
    ): MyFavoriteChild.Modal = super.factory(
        config,
        context
    )

    /**
     * The when has no else branch, so any new Modal config needs its own branch here.
     */
    override fun typedFactory(
        config: MyFavoriteConfig.Modal,
        context: ComponentContext
    ): MyFavoriteChild.Modal = when (config) {
        is MyFavoriteConfig.Modal.Error -> MyFavoriteChild.Modal.Error(
            errorComponent(
                context,
                config
            )
        )
    }

    // modals
    private fun errorComponent(
        context: ComponentContext,
        config: MyFavoriteConfig.Modal.Error,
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
        },
    )
}
