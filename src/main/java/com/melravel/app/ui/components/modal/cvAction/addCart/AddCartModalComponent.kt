/*
 * Declares the two callbacks the add-to-cart modal calls when one of its buttons is pressed.
 */
package com.melravel.app.ui.components.modal.cvAction.addCart

import com.melravel.app.stateMachine.feature.addCart.AddCartEvent
import com.melravel.app.stateMachine.feature.addCart.AddCartState
import com.melravel.libs.ui.navigation.base.TcComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface AddCartModalComponent : TcComponent {
    sealed interface UI : AddCartModalComponent

    /**
     * Sealed, so its implementations must live in this module and package; it exposes the current
     * add-cart state as a StateFlow and add-cart events as a plain Flow.
     */
    sealed interface State : AddCartModalComponent {
        val state: StateFlow<AddCartState>
        val event: Flow<AddCartEvent>
    }

    fun onSeeCart()
    fun onCancel()
}
