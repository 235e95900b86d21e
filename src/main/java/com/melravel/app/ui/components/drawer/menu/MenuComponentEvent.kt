/*
 * Lists the events the menu component emits: close, sign out, and setting or link requests.
 * Setting and Link keep their type internal, so it is readable only within this module.
 */
package com.melravel.app.ui.components.drawer.menu

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 컨포넌트 이벤트
 */
sealed interface MenuComponentEvent : TcComponentEvent {
    sealed interface System : MenuComponentEvent {
        data object Close : System
        data object SignOut : System
        data class Setting(internal val type: SettingType) : System
        data class Link(internal val type: TcLinkType) : System
    }
}
