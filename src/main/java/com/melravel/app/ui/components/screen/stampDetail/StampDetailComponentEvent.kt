/*
 * Events the stamp detail screen reports as TcComponentEvent. System covers back, back with an
 * error, links and errors, while Feature covers moves to notifications, cart, QR scanning and the
 * imprint reason.
 */
package com.melravel.app.ui.components.screen.stampDetail

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface StampDetailComponentEvent: TcComponentEvent {

    sealed interface System : StampDetailComponentEvent {

        data object Back : System

        /**
         * Carries the exception together with the back request.
         */
        data class BackWithError(
            internal val exception: AppException
        ) : System

        data class Link(internal val type: TcLinkType) : System

        data class Error(
            internal val exception: AppException
        ) : System
    }
    sealed interface Feature : StampDetailComponentEvent {

        data object Notifications : Feature

        data object Cart : Feature

        /**
         * All three QR values are non-null strings.
         */
        data class QRScan(
            internal val code: String,
            internal val issueCode: String,
            internal val name: String,
        ) : Feature

        /**
         * The brand name is required, but the shop name may be null.
         */
        data class StampImprintReason(
            internal val brandName: String,
            internal val shopName: String?

        ) : Feature
    }
}
