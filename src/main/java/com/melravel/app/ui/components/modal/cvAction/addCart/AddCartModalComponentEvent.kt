/*
 * Lists the two outcomes the add-to-cart modal reports upward: viewing the cart, or cancelling.
 */
package com.melravel.app.ui.components.modal.cvAction.addCart

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface AddCartModalComponentEvent : TcComponentEvent {
    data object SeeCart : AddCartModalComponentEvent
    data object Cancel : AddCartModalComponentEvent
}
