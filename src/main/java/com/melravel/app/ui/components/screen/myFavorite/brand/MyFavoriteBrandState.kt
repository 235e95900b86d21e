/*
 * Models the favorite-brand screen as a sealed set of states: loading, error and an empty idle,
 * plus Stable states that carry a brand list so brands stay visible while a refresh runs.
 */
package com.melravel.app.ui.components.screen.myFavorite.brand

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.libs.ui.stateManagement.TcState

sealed interface MyFavoriteBrandState : TcState {
    data object Loading : MyFavoriteBrandState
    data object Error : MyFavoriteBrandState
    data object Idle : MyFavoriteBrandState

    sealed interface Stable : MyFavoriteBrandState {
        val brands: List<MsBrand.ExFavorite>

        /**
         * Replaces the list but keeps the variant, so a Refreshing state stays Refreshing and an
         * Idle one stays Idle.
         */
        fun copyWith(brands: List<MsBrand.ExFavorite>): Stable

        data class Idle(override val brands: List<MsBrand.ExFavorite>) : Stable {
            override fun copyWith(brands: List<MsBrand.ExFavorite>): Idle = copy(brands = brands)
        }

        data class Refreshing(override val brands: List<MsBrand.ExFavorite>) : Stable {
            override fun copyWith(brands: List<MsBrand.ExFavorite>): Refreshing = copy(brands = brands)
        }
    }
}
