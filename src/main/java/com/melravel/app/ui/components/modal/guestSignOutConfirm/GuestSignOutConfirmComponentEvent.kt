/*
 * Defines the closed set of events the confirm dialog emits, Close, Yes or Link, so a when over
 * System needs no else branch. Link's type is readable only inside this module.
 */
package com.melravel.app.ui.components.modal.guestSignOutConfirm

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface GuestSignOutConfirmComponentEvent : TcComponentEvent {
    sealed interface System : GuestSignOutConfirmComponentEvent {
        data object Close : System
        data object Yes : System
        data class Link(internal val type: TcLinkType) : System
    }
}
