/*
 * Closed set of menu entry kinds, so a `when` over MenuCategory can be exhaustive: settings
 * entries carry a SettingType, web entries carry a TcLinkType, and Guide and SignOut are
 * singletons.
 */
package com.melravel.app.ui.common.menu

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.constants.TcLinkType

sealed interface MenuCategory {

    sealed interface Setting: MenuCategory {
        val type: SettingType

        /**
         * The default type lets this be built without arguments, and data-class equality makes any
         * two default instances equal.
         */
        data class Notification(
            override val type: SettingType = SettingType.NOTIFICATION
        ): Setting

        data class Location(
            override val type: SettingType = SettingType.LOCATION
        ): Setting
    }

    data class Web(
        internal val linkType: TcLinkType,
    ) : MenuCategory

    data object Guide: MenuCategory

    data object SignOut: MenuCategory
}
