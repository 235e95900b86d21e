/*
 * Defines the closed set of TcEvent values that the favorite-shop screen can emit, some carrying
 * an error or a link or setting type. Because it is sealed, a `when` over it can be exhaustive.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface MyFavoriteShopEvent: TcEvent {

    data object SearchShop: MyFavoriteShopEvent

    data class Error(
        internal val exception: AppException
    ): MyFavoriteShopEvent

    /**
     * This nested sealed group lets a handler match the link, setting and sign-out requests with
     * one `is System` branch.
     */
    sealed interface System: MyFavoriteShopEvent {
        data class Link(
            internal val type: TcLinkType
        ): System

        data class Setting(
            internal val type: SettingType
        ): System

        data object SignOut: System
    }
}
