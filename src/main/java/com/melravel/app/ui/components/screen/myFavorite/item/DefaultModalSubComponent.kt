/*
 * Builds the modal children for the favorite item screen. typedFactory maps each
 * MyFavoriteItemConfig.Modal variant to the matching MyFavoriteItemChild.Modal, wrapping a new
 * component bound to the given ComponentContext. Each helper turns that component's events into
 * calls on the constructor callbacks, so the owner handles dismissal, navigation and sign-out
 * while the modal only reports the user's choice. When one action both leaves the modal and
 * triggers something else, onClose runs before the follow-up call, except for settings, where
 * onSetting runs first.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponentEvent
import com.melravel.app.ui.components.modal.cvAction.addCart.DefaultAddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.DefaultRequireLoginModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalEvent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * The class keeps no state beyond these callbacks, so one instance can create any number of modal
 * children, and every handled event ends in one or more of them.
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onSetting: (type: SettingType) -> Unit,
    private val onLogin: () -> Unit,
    private val onClose: () -> Unit,
    private val onEmit: (event: MyFavoriteItemEvent) -> Unit,
) : TcGuardModalSubComponent<MyFavoriteItemConfig.Modal, MyFavoriteItemChild.Modal> {
    override fun typedFactory(config: MyFavoriteItemConfig.Modal, context: ComponentContext): MyFavoriteItemChild.Modal {
        // This when is used as a value and has no else branch, so it must cover every Modal
        // config, and a new config variant will not compile until it gets a branch here.
        return when (config) {
            is MyFavoriteItemConfig.Modal.Error -> {
                MyFavoriteItemChild.Modal.Error(
                    component = errorComponent(
                        context = context,
                        config = config
                    )
                )
            }

            is MyFavoriteItemConfig.Modal.AddCart -> {
                MyFavoriteItemChild.Modal.AddCart(
                    component = addCartModalComponent(
                        context = context,
                        config = config
                    )
                )
            }

            is MyFavoriteItemConfig.Modal.RequireLogin -> {
                // Only the context is passed because this helper takes no config data.
                MyFavoriteItemChild.Modal.RequireLogin(
                    component = requireLoginModalComponent(
                        context = context
                    )
                )
            }
        }
    }

    private fun errorComponent(context: ComponentContext, config: MyFavoriteItemConfig.Modal.Error): ErrorComponent {
        // title, message and type are copied from the Error config, so the config alone decides
        // what the modal shows.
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
                        // The chosen SettingType is passed on before onClose, so the settings
                        // request is issued while the error modal is still open and the modal is
                        // dismissed right after.
                        onSetting(event.type)
                        onClose()
                    }

                    is ErrorComponentEvent.System.SignOut -> {
                        // SignOut does not call onClose, so whatever happens to the modal is left
                        // to onSignOut; events not listed above fall into else and do nothing.
                        onSignOut()
                    }

                    else -> Unit
                }
            },
        )
    }

    private fun addCartModalComponent(
        context: ComponentContext,
        config: MyFavoriteItemConfig.Modal.AddCart,
    ): AddCartModalComponent {
        return DefaultAddCartModalComponent(
            context = context,
            onEmit = { event ->
                when (event) {
                    is AddCartModalComponentEvent.SeeCart -> {
                        // The modal is closed before MyFavoriteItemEvent.Cart is sent to the
                        // owner, so the cart request arrives after dismissal has been requested.
                        onClose()
                        onEmit(MyFavoriteItemEvent.Cart)
                    }

                    is AddCartModalComponentEvent.Cancel -> {
                        onClose()
                    }
                }
            }
        )
    }

    private fun requireLoginModalComponent(context: ComponentContext): RequireLoginModalComponent {
        return DefaultRequireLoginModal(
            context = context,
            onEmit = { event ->
                when (event) {
                    is RequireLoginModalEvent.Cancel -> {
                        onClose()
                    }

                    is RequireLoginModalEvent.LoginOrMemberRegistration -> {
                        // onClose comes first here too, so the modal is already being dismissed
                        // when the login flow is requested.
                        onClose()
                        onLogin()
                    }
                }
            }
        )
    }
}
