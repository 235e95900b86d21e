/*
 * Builds the brand sheet's modal children. typedFactory turns a modal config into a child. For the
 * Error config it wraps a DefaultErrorComponent and routes that component's Close and SignOut
 * events to the onClose and onSignOut callbacks given at construction. Any other event is dropped.
 */
package com.melravel.app.ui.components.sheet.brandSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<ShopBrandSheetConfig.Modal, ShopBrandSheetChild.Modal> {

    override fun typedFactory(
        config: ShopBrandSheetConfig.Modal,
        context: ComponentContext,
    ): ShopBrandSheetChild.Modal {
        // The when is used as a value with no else branch, so it must cover every Modal config; a
        // new config fails to compile until it gets a branch here.
        return when (config) {
            is ShopBrandSheetConfig.Modal.Error -> {
                ShopBrandSheetChild.Modal.Error(errorComponent(context, config))
            }
        }
    }

    private fun errorComponent(
        context: ComponentContext,
        config: ShopBrandSheetConfig.Modal.Error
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
                else -> {}
            }
        }
    )
}
