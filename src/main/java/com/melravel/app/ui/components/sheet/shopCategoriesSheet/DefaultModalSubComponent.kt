/*
 * Builds the modal children shown over the shop categories sheet by turning a modal config into a
 * child that wraps its component. The sheet's child slot calls factory with a TcGuardConfig, and
 * typedFactory maps each ShopCategoriesSheetConfig.Modal to its child. Close and sign-out from the
 * error modal are forwarded to the two callbacks the owner passes in.
 */
package com.melravel.app.ui.components.sheet.shopCategoriesSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<
        ShopCategoriesSheetConfig.Modal,
        ShopCategoriesSheetChild.Modal
        > {
    // Only calls the inherited default. This keeps the TcGuardConfig-typed entry point that the
    // sheet's childSlot uses as its childFactory.
    override fun factory(
        config: TcGuardConfig,
        context: ComponentContext
    ): ShopCategoriesSheetChild.Modal {
        return super.factory(
            config = config,
            context = context
        )
    }

    override fun typedFactory(
        config: ShopCategoriesSheetConfig.Modal,
        context: ComponentContext
    ): ShopCategoriesSheetChild.Modal {
        // Each config case yields exactly one child. Error is the only case handled, so a new
        // config type needs a branch here.
        return when(config) {
            is ShopCategoriesSheetConfig.Modal.Error -> {
                ShopCategoriesSheetChild.Modal.Error(
                    component = errorComponent(
                        context = context,
                        config = config
                    )
                )
            }
        }
    }

    private fun errorComponent(
        context: ComponentContext,
        config: ShopCategoriesSheetConfig.Modal.Error
    ): ErrorComponent {
        // Title, message and type are copied from the config. The component gets the slot's
        // ComponentContext, so it lives only as long as the modal is shown.
        return DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type,
            onEmit = { event ->
                when(event) {
                    is ErrorComponentEvent.System.Close -> onClose()
                    is ErrorComponentEvent.System.SignOut -> onSignOut()
                    else -> Unit
                }
            }
        )
    }
}
