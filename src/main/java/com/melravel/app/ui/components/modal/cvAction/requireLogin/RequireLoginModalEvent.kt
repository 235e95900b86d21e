/*
 * Lists the two outcomes the login modal reports upward: going on to login or registration, or
 * cancelling.
 */
package com.melravel.app.ui.components.modal.cvAction.requireLogin

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface RequireLoginModalEvent : TcComponentEvent {
    data object LoginOrMemberRegistration : RequireLoginModalEvent
    data object Cancel : RequireLoginModalEvent
}
