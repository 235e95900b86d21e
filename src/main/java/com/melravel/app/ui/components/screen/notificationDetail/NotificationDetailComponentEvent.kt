/*
 * Defines the closed set of events the notification detail component can raise, split into Feature
 * and System groups, so a handler can cover each case exhaustively in a when expression.
 */
package com.melravel.app.ui.components.screen.notificationDetail

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface NotificationDetailComponentEvent : TcComponentEvent {

    sealed interface Feature : NotificationDetailComponentEvent {

        data object Search : Feature

        /**
         * Internal fields keep this notification payload readable only inside the module;
         * categoryCode, link and backgroundImageUrl may be null.
         */
        data class Detail(
            internal val code: String,
            internal val contentCode: String,
            internal val categoryCode: String?,
            internal val link: String?,
            internal val hasBody: Boolean,
            internal val backgroundImageUrl: String?
        ) : Feature

        data object Cart : Feature

        data object Notifications : Feature
    }

    sealed interface System : NotificationDetailComponentEvent {

        data object SignOut : System

        data class Back(internal val shouldReload: Boolean) : System

        data class Link(internal val type: TcLinkType) : System
    }
}
