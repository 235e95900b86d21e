/*
 * Lists the events the page sends outward through its onEmit callback. System events are for back,
 * sign-out and links. Feature events are for opening the cart, coupons or account.
 */
package com.melravel.app.ui.components.page.dailyGachaPage

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface DailyGachaPageComponentEvent : TcComponentEvent {
    sealed interface System : DailyGachaPageComponentEvent {
        /**
         * The internal constructor means only this module can create it. The page always sends
         * false.
         */
        data class Back internal constructor(internal val shouldReload: Boolean) : System
        data object SignOut : System
        data class Link internal constructor(internal val type: TcLinkType) : System
    }

    sealed interface Feature : DailyGachaPageComponentEvent {
        data object Cart : Feature
        data object Coupons : Feature
        data object Account : Feature
    }
}
