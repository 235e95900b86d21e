/*
 * Events an error modal sends to its owner: Setting carries a SettingType whose property is
 * internal to the module, and the others carry no data.
 */
package com.melravel.app.ui.components.modal.error

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

interface ErrorComponentEvent : TcComponentEvent {
    sealed interface System : ErrorComponentEvent {
        data class Setting(internal val type: SettingType) : System

        data object Close : System
        data object Retry : System
        data object SignOut : System
        data object Back : System
    }
}
