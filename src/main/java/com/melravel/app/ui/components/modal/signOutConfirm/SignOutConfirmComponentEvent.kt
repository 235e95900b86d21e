/*
 * Events from the sign-out confirmation dialog. System is sealed and holds exactly Close, Yes and
 * No, so a when over System can omit else.
 */
package com.melravel.app.ui.components.modal.signOutConfirm

import com.melravel.libs.ui.navigation.base.TcComponentEvent

interface SignOutConfirmComponentEvent : TcComponentEvent {
    sealed interface System : SignOutConfirmComponentEvent {
        data object Close : System
        data object Yes : System
        data object No : System
    }
}
