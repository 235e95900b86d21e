/*
 * Defines the closed set of account-tab events: Trigger and System groups plus a standalone badge
 * reset, so a `when` over them can be exhaustive.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface AccountTabComponentEvent : TcComponentEvent {
    sealed interface Trigger : AccountTabComponentEvent {
        data object Coupon : Trigger
    }

    sealed interface System : AccountTabComponentEvent {
        data object Login : System
        data object SignIn : System
        data object SignOut : System

        /**
         * The only event carrying data; its type is internal, so only this module can read it.
         */
        data class Setting(internal val type: SettingType) : System
    }

    data object ResetNotificationBadge : AccountTabComponentEvent
}
