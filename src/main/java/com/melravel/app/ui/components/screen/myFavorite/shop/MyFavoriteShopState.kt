/*
 * Models the favorite-shop screen as a closed set of states: Idle, Loading and Error carry no
 * data, while the Stable variants keep the shop list that was last loaded.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.libs.ui.stateManagement.TcState

sealed interface MyFavoriteShopState: TcState {

    /**
     * Both Stable variants hold the same list, so the screen can move between Refreshing and Idle
     * without dropping the shops already shown.
     */
    sealed interface Stable: MyFavoriteShopState {

        val shops: List<MsShop.ExSelect>
        
        data class Refreshing(
            override val shops: List<MsShop.ExSelect>,
        ): Stable {
            override fun copyWith(
                shops: List<MsShop.ExSelect>,
            ): Refreshing = copy(shops = shops)
        }

        data class Idle(
            override val shops: List<MsShop.ExSelect>,
        ): Stable {
            override fun copyWith(
                shops: List<MsShop.ExSelect>,
            ): Idle = copy(shops = shops)
        }

        /**
         * Swaps only the list and returns the same variant, so a Refreshing state stays
         * Refreshing.
         */
        fun copyWith(
            shops: List<MsShop.ExSelect>,
        ): Stable
    }

    /**
     * Separate from Stable.Idle and carries no shop list.
     */
    data object Idle: MyFavoriteShopState

    data object Loading: MyFavoriteShopState

    data object Error: MyFavoriteShopState
}
