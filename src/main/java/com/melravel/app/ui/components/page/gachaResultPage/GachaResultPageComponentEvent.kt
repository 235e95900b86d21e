/*
 * Lists the events the gacha result page sends outward. Feature holds page actions such as Cart.
 * System holds navigation and session events: Back with a reload flag, SignOut, and Link with the
 * link type.
 */
package com.melravel.app.ui.components.page.gachaResultPage

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface GachaResultPageComponentEvent : TcComponentEvent {
    sealed interface Feature: GachaResultPageComponentEvent {
        data object Cart: Feature
    }

    sealed interface System: GachaResultPageComponentEvent {
        /**
         * The internal modifier means shouldReload can be read only inside this module.
         */
        data class Back(internal val shouldReload : Boolean) : System
        data object SignOut: System
        data class Link(internal val type: TcLinkType): System
    }
}
