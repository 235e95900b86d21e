/*
 * Defines the closed set of events the product detail component can emit. They fall into two
 * sealed groups, so a `when` over either group can be exhaustive without an else branch.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface ProductDetailComponentEvent : TcComponentEvent {

    sealed interface Feature : ProductDetailComponentEvent {

        /**
         * Equality covers all three fields, so two events that differ only in uniqueTransitionKey
         * are distinct values.
         */
        data class ProductDetail(
            internal val productId: String,
            internal val primaryImgUrl: String,
            internal val uniqueTransitionKey: String,
        ) : Feature

        data class StaffDetail(
            internal val staffCode: String
        ) : Feature

        data class CoordinateDetail(
            internal val coordinateCode: String,
            internal val uniqueCoordinateTransitionKey: String,
        ) : Feature

        data class CoordinateAndStaffOverview(
            internal val productCode: String
        ) : Feature

        /**
         * These objects carry no payload, and each is a single instance compared by identity.
         */
        data object Search : Feature

        data object News : Feature

        data object Cart : Feature
    }

    sealed interface System : ProductDetailComponentEvent {

        data class Link(
            internal val type: TcLinkType,
        ) : System

        data class Setting(
            internal val type: SettingType,
        ) : System

        data object Login : System

        data object SignOut : System

        /**
         * The event carries no target screen, only the canReload flag.
         */
        data class Back(
            internal val canReload: Boolean,
        ) : System
    }
}
