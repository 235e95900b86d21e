/*
 * Sealed event root for the add-cart flow; it declares no event subtypes yet.
 */
package com.melravel.app.stateMachine.feature.addCart

import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface AddCartEvent : TcEvent
