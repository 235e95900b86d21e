/*
 * Implements the modal by forwarding each button press as one event to the onEmit callback its
 * parent supplies, and keeps no state of its own.
 */
package com.melravel.app.ui.components.modal.cvAction.addCart

import com.arkivanov.decompose.ComponentContext

class DefaultAddCartModalComponent(
    context: ComponentContext,
    private val onEmit: (AddCartModalComponentEvent) -> Unit,
) : AddCartModalComponent, ComponentContext by context {

    override fun onSeeCart() {
        onEmit(AddCartModalComponentEvent.SeeCart)
    }

    override fun onCancel() {
        onEmit(AddCartModalComponentEvent.Cancel)
    }
}
