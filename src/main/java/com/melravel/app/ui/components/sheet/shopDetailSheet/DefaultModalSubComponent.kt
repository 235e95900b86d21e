/*
 * Builds the shop detail sheet's modal children from their configs and turns the error modal's
 * events into the two callbacks the owner passes in. Navigation calls factory with a general guard
 * config, and typedFactory maps each sheet Modal config to a child wrapping a freshly made
 * component.
 */
package com.melravel.app.ui.components.sheet.shopDetailSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose : () -> Unit,
) : TcGuardModalSubComponent<ShopDetailSheetConfig.Modal, ShopDetailSheetChild.Modal> {

    override fun factory(
        config: TcGuardConfig,
        context: ComponentContext,
    ): ShopDetailSheetChild.Modal {
        // Adds nothing of its own and defers wholly to the interface's default body.
        return super.factory(config, context)
    }

    override fun typedFactory(
        config: ShopDetailSheetConfig.Modal,
        context: ComponentContext,
    ): ShopDetailSheetChild.Modal {
        // The when covers every sealed Modal config, and Error is the only one, so each call
        // builds a new ErrorComponent in the given context.
        return when (config) {
            is ShopDetailSheetConfig.Modal.Error -> ShopDetailSheetChild.Modal.Error(
                component = errorComponent(context, config),
            )
        }
    }

    private fun errorComponent(
        context: ComponentContext,
        config: ShopDetailSheetConfig.Modal.Error,
    ): ErrorComponent =
        DefaultErrorComponent(
            context,
            config.title,
            config.message,
            config.type,
        ) { errorEvent ->
            when(errorEvent) {
                is ErrorComponentEvent.System.Close -> {
                    // Close and SignOut pass through untouched, and the owner decides what
                    // dismissing or signing out means.
                    onClose()
                }

                is ErrorComponentEvent.System.SignOut -> {
                    onSignOut()
                }
            }
        }
}
