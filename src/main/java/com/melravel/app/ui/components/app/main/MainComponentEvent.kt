/*
 * Closed set of system events for the main component, where only Setting carries data: a
 * SettingType whose property is visible only inside this module.
 */
package com.melravel.app.ui.components.app.main

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface MainComponentEvent : TcComponentEvent {
    sealed interface System : MainComponentEvent {
        data object Login : System
        data class Setting(internal val type: SettingType) : System
        data object SignOut : System
    }
}
