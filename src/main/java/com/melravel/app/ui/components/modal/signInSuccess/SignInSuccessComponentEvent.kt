/*
 * Events the sign-in success dialog emits. System is sealed with only OK and Close, so a when over
 * System needs no else branch.
 */
package com.melravel.app.ui.components.modal.signInSuccess

import com.melravel.libs.ui.navigation.base.TcComponentEvent

interface SignInSuccessComponentEvent : TcComponentEvent {
    sealed interface System : SignInSuccessComponentEvent {
        data object OK : System
        data object Close : System
    }
}
