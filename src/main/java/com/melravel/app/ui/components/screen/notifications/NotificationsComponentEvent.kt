/*
 * Lists the events the notification screen sends outward. They are a badge reset, system actions
 * such as going back, following a link, signing out or opening settings, and feature destinations
 * such as a notification's detail, search, cart and favorites.
 */
package com.melravel.app.ui.components.screen.notifications

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.notification.dto.TcNotificationTypeDto
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface NotificationsComponentEvent : TcComponentEvent {

    data object ResetBadge : NotificationsComponentEvent

    sealed interface System : NotificationsComponentEvent {

        /**
         * The properties are internal, so only code in the same module can read shouldReload and
         * the other payloads.
         */
        data class Back(
            internal val shouldReload: Boolean
        ) : System

        data class Link(
            internal val type: TcLinkType
        ) : System

        data object SignOut : System

        data class Setting(
            internal val type: SettingType
        ) : System
    }

    sealed interface Feature : NotificationsComponentEvent {

        /**
         * backgroundImageUrl defaults to null, so a Detail can be built from only a code and a
         * type.
         */
        data class Detail(
            internal val code: String,
            internal val type: TcNotificationTypeDto,
            internal val backgroundImageUrl: String? = null,
        ) : Feature

        data object News : Feature

        data object Guide : Feature

        data object Search : Feature

        data object SearchShops : Feature

        data object Cart : Feature

        data object FavoriteBrands : Feature

        data object FavoriteShops : Feature
    }
}
