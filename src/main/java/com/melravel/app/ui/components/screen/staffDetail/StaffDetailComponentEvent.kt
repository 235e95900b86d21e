/*
 * Events the staff detail component sends outward. Feature events ask to open another screen, such
 * as search, a web URL, the cart, notifications or a staff coordinate. System events cover going
 * back, signing out and following a link.
 */
package com.melravel.app.ui.components.screen.staffDetail

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface StaffDetailComponentEvent: TcComponentEvent {
    sealed interface Feature: StaffDetailComponentEvent {
        data object Search: Feature

        data class Web(
            internal val url: String
        ): Feature

        data object Cart: Feature
        data object Notification: Feature

        /**
         * Carries the same two values that UI.onStaffCoordinateClicked receives.
         */
        data class StaffCoordinate(
            internal val coordinateCode: String,
            internal val uniqueCoordinateTransitionKey: String
        ): Feature
    }

    sealed interface System: StaffDetailComponentEvent {
        data class Back(
            internal val shouldReload: Boolean
        ): System
        data object SignOut: System

        data class Link(
            internal val type: TcLinkType
        ): System
    }
}
