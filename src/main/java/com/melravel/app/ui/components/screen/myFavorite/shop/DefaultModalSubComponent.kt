/*
 * Builds the children for the favorite-shop modal slot from their configs. typedFactory maps each
 * modal config to a child. An Error config yields a DefaultErrorComponent whose events go to the
 * three callbacks given at construction: close, open settings or sign out.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onSetting: (SettingType) -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<MyFavoriteShopConfig.Modal, MyFavoriteShopChild.Modal> {

    override fun typedFactory(
        config: MyFavoriteShopConfig.Modal,
        context: ComponentContext
    ): MyFavoriteShopChild.Modal {
        // The when is an expression over the sealed config, so a new Modal config type will not
        // compile until it gets a branch here.
        return when (config) {
            is MyFavoriteShopConfig.Modal.Error -> {
                MyFavoriteShopChild.Modal.Error(
                    component = errorComponent(context, config)
                )
            }
        }
    }

    private fun errorComponent(
        context: ComponentContext,
        config: MyFavoriteShopConfig.Modal.Error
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
                    is ErrorComponentEvent.System.Setting -> {
                        // Setting forwards the requested settings type first, then dismisses the
                        // modal through onClose.
                        onSetting(event.type)
                        onClose()
                    }
                    is ErrorComponentEvent.System.SignOut -> {
                        // Sign-out only calls onSignOut. Unlike Close and Setting, it does not
                        // call onClose itself.
                        onSignOut()
                    }
                }
            }
        )
    }
}
