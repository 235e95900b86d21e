/*
 * Events the map shop search screen sends to its owner: System events for links, going back,
 * settings and sign-out, and Feature events for opening notifications, the cart or search. Their
 * payloads are internal, so only code in this module can read them.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 이벤트
 */
sealed interface SearchShopsOnMapComponentEvent : TcComponentEvent {
  
  sealed interface System : SearchShopsOnMapComponentEvent {
    data class Link(internal val type: TcLinkType) : System
    data class Back(internal val canReload: Boolean) : System
    data class Setting(internal val type: SettingType) : System
    data object SignOut : System
  }
  
  sealed interface Feature : SearchShopsOnMapComponentEvent {
    data object Notifications : Feature
    data object Cart : Feature
    data object Search : Feature
  }
}
