/*
 * Declares the events the my-favorite screen component emits, grouped into two sealed families so
 * a handler can match each family exhaustively with `when`. System events cover going back,
 * opening settings or links, signing out and logging in; Feature events name other screens to
 * open, some carrying the codes they need.
 */
package com.melravel.app.ui.components.screen.myFavorite

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

interface MyFavoriteComponentEvent : TcComponentEvent {

    /**
     * 시스템 이벤트
     */
    sealed interface System : MyFavoriteComponentEvent {
        /**
         * `canReload` is `internal`, so only code in this module can read it.
         */
        data class Back(
            internal val canReload: Boolean,
        ): System

        data class Setting(
            internal val type: SettingType,
        ): System

        data object SignOut : System

        data object Login : System

        data class Link(
            internal val type: TcLinkType,
        ) : System
    }

    /**
     * Any new Feature case makes existing exhaustive `when` branches over Feature fail to compile
     * until they handle it.
     */
    sealed interface Feature : MyFavoriteComponentEvent {
        /**
         * All three strings are stored unchecked, so empty values pass through as they are.
         */
        data class ProductDetail(
            val productId: String,
            val primaryImgUrl: String,
            val uniqueTransitionKey: String,

            ) : Feature

        data object Cart : Feature

        data object Notification : Feature

        data object FindStaff : Feature

        data object Search : Feature

        data class StaffDetail(
            val staffCode: String,
        ) : Feature

        data class CoordinateDetail(
            val coordinateCode: String,
            val uniqueCoordinateTransitionKey: String,
        ) : Feature

        data object FindCoordinate : Feature

        //cart 이미 있음

        data object SearchProducts: Feature

        data object SearchShops: Feature

        data object BrandList: Feature
    }
}
