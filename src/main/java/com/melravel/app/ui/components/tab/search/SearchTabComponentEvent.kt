/*
 * Defines the events the search tab component emits: two badge resets, plus a sealed System group
 * for login, sign-out, account tab, close and settings requests.
 */
package com.melravel.app.ui.components.tab.search

import com.melravel.app.ui.components.tab.accountTab.AccountTabOpenOption
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

interface SearchTabComponentEvent: TcComponentEvent {
    data object ResetNotificationBadge: SearchTabComponentEvent
    data object ResetCouponBadge: SearchTabComponentEvent

    /**
     * Sealed, so a when over System is exhaustive; the outer interface is not sealed, so a when
     * over all events needs an else branch.
     */
    sealed interface System: SearchTabComponentEvent {
        data object Login: System
        data object SignOut: System
        /**
         * Payloads are internal, so only code in this module can read them.
         */
        data class SelectAccountTab(internal val option: AccountTabOpenOption): System
        data class Close(internal val canReload: Boolean): System
        data class Setting(internal val type: SettingType): System
    }
}
