/*
 * Lists the events a gacha overview component can emit, grouped as System, Feature and a
 * standalone ResetBadge. Because each level is sealed, a when over these events can be exhaustive
 * without an else branch.
 */
package com.melravel.app.ui.components.overview.gachaOverview

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface GachaOverviewComponentEvent : TcComponentEvent {
    sealed interface System : GachaOverviewComponentEvent {
        data class Back(
            val shouldReload: Boolean,
        ) : System

        /**
         * Link and Setting keep their payload internal, so only code in this module can read which
         * link or setting was requested.
         */
        data class Link(
            internal val type: TcLinkType,
        ) : System

        data class Setting(
            internal val type: SettingType,
        ) : System

        data object SignOut : System
    }

    sealed interface Feature : GachaOverviewComponentEvent {
        data object Cart : Feature

        data object Notifications : Feature

        data object FavoriteShops : Feature

        data object FavoriteBrands : Feature

        data object SearchShops : Feature

        data object Guide : Feature
    }
    
    data object ResetBadge : GachaOverviewComponentEvent
}
