/*
 * Lists the events the web screen emits: system events (back, login, sign-out) and feature
 * shortcuts (search, cart, notifications).
 */
package com.melravel.app.ui.components.screen.web

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface WebComponentEvent : TcComponentEvent {
    sealed interface System : WebComponentEvent {
        /**
         * canReload is internal, so only code in this module can read it.
         */
        data class Back(internal val canReload: Boolean) : System
        data object Login : System
        data object SignOut : System
    }
    sealed interface Feature : WebComponentEvent {
        data object Search : Feature
        data object Cart : Feature
        data object Notifications : Feature
    }
}
