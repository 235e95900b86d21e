/*
 * Declares the events of the favorite tab component. One event resets the notification badge. The
 * System group covers login, sign-out, opening the account tab with an option, and opening
 * settings of a given type.
 */
package com.melravel.app.ui.components.tab.favorite

import com.melravel.app.ui.components.tab.accountTab.AccountTabOpenOption
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface FavoriteTabComponentEvent : TcComponentEvent {

    data object ResetNotificationBadge : FavoriteTabComponentEvent

    /**
     * Only SelectAccountTab and Setting carry data, and their fields are internal.
     */
    sealed interface System : FavoriteTabComponentEvent {
        data object Login : System
        data object SignOut : System
        data class SelectAccountTab(
            internal val option: AccountTabOpenOption
        ) : System
        data class Setting(
            internal val type: SettingType
        ) : System
    }
}
