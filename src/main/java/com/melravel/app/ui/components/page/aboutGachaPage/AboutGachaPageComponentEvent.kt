/*
 * Lists the events the about-gacha page component emits outward, grouped as Feature events for
 * cart, detail and notifications, and System events for back navigation, links and sign-out.
 */
package com.melravel.app.ui.components.page.aboutGachaPage

import com.melravel.libs.gacha.info.uiObject.TcGacha
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface AboutGachaPageComponentEvent : TcComponentEvent {
    sealed interface Feature : AboutGachaPageComponentEvent {
        data object Cart : Feature
        data class Detail(internal val gacha: TcGacha) : Feature
        data object Notifications : Feature
    }

    sealed interface System : AboutGachaPageComponentEvent {
        /**
         * Back carries a reload flag along with the back event for whoever handles it.
         */
        data class Back(internal val shouldReload: Boolean) : System
        data class Link(internal val type: TcLinkType) : System
        data object SignOut : System
    }
}
