/*
 * Turns each modal configuration of the product sort sheet into its child component. An Error
 * configuration becomes an error component built from that configuration's title, message and
 * type. Its Close and SignOut events are handed to the two callbacks given at construction. The
 * sheet component passes this object's factory to its modal slot, so the callbacks decide what
 * closing or signing out from the modal does.
 */
package com.melravel.app.ui.components.sheet.productSortSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * Builds the modal children of the product sort sheet.
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit
) : TcGuardModalSubComponent<ProductSortSheetConfig.Modal, ProductSortSheetChild.Modal> {

    override fun typedFactory(
        config: ProductSortSheetConfig.Modal,
        context: ComponentContext
    ): ProductSortSheetChild.Modal = when (config) {
        is ProductSortSheetConfig.Modal.Error -> ProductSortSheetChild.Modal.Error(
            component = errorComponent(context, config)
        )
    }

    private fun errorComponent(
        context: ComponentContext,
        config: ProductSortSheetConfig.Modal.Error
    ): ErrorComponent {
        // The sheet wires onClose to dismissing its modal slot, and onSignOut to sending a SignOut
        // event to the sheet's owner.
        return DefaultErrorComponent(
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

}
