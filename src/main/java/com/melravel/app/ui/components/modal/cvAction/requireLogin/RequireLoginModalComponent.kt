/*
 * Declares the two callbacks the login-required modal calls, in the same shape as the add-to-cart
 * component.
 */
package com.melravel.app.ui.components.modal.cvAction.requireLogin

import com.melravel.app.stateMachine.feature.addCart.AddCartEvent
import com.melravel.app.stateMachine.feature.addCart.AddCartState
import com.melravel.libs.ui.navigation.base.TcComponent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface RequireLoginModalComponent : TcComponent {
    sealed interface UI : RequireLoginModalComponent

    /**
     * Sealed, so its implementations must sit in this module and package; it exposes add-cart
     * state as a StateFlow and add-cart events as a Flow.
     */
    sealed interface State : RequireLoginModalComponent {
        val state: StateFlow<AddCartState>
        val event: Flow<AddCartEvent>
    }

    fun onLoginOrMemberRegistration()
    fun onCancel()
}
