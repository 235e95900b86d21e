/*
 * Defines the closed set of events that the coordinate detail component can emit, split into
 * System and Feature groups. Both levels are sealed, so a when over these events can be exhaustive
 * without an else branch.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface CoordinateDetailComponentEvent : TcComponentEvent {

    sealed interface System : CoordinateDetailComponentEvent {

        /**
         * The type property is internal, so code outside this module can match Link but cannot
         * read which link type it carries.
         */
        data class Link(

            internal val type: TcLinkType

        ) : System

        data class Back(

            internal val shouldReload: Boolean

        ) : System

        data object Login : System

        data object SignOut : System

    }

    sealed interface Feature : CoordinateDetailComponentEvent {

        data object Search : Feature

        data object Cart : Feature

        data class Web(
            internal val url: String,
        ) : Feature

        /**
         * Data class equality compares all three strings, so two ProductDetail events that differ
         * only in their transition key are not equal.
         */
        data class ProductDetail(
            internal val productId: String,
            internal val primaryImgUrl: String,
            internal val uniqueTransitionKey: String,
        ) : Feature

        data class ShowStaffDetail(
            internal val staffCode: String,
        ) : Feature

        data class StaffOtherCoordinate(
            internal val coordinateCode: String,
            internal val uniqueCoordinateTransitionKey: String,
        ) : Feature

        data class ShowStaffCoordinates(
            internal val staffCode: String,
        ) : Feature

        data class TagButton(
            internal val tagName: String,
        ) : Feature

    }

}
