package com.melravel.app.stateMachine.feature.initialFavoriteBrands

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.libs.ui.stateManagement.TcState

/**
 * [InitialFavoriteBrandsState] - states of the initial favorite brands screen.
 *
 * - [Idle] : nothing loaded yet
 * - [Loading] : brands are being loaded
 * - [Error] : loading failed
 * - [Stable] : brands are available ([Stable.Idle], [Stable.Refreshing])
 */
sealed interface InitialFavoriteBrandsState : TcState {

    /**
     * Whether at least one brand is marked as favorite; states without brands have none.
     */
    val hasFavoriteBrand: Boolean
        get() = false

    /**
     * Initial state.
     */
    data object Idle : InitialFavoriteBrandsState

    /**
     * Brands are being loaded.
     */
    data object Loading : InitialFavoriteBrandsState

    /**
     * Loading failed.
     */
    data object Error : InitialFavoriteBrandsState

    /**
     * States that hold a list of brands.
     */
    sealed interface Stable : InitialFavoriteBrandsState {

        val brands: List<MsBrand.ExFavorite>

        /**
         * Returns the same kind of state with the given brands.
         */
        fun copyWith(brands: List<MsBrand.ExFavorite>): Stable

        /**
         * Evaluated on every read rather than stored, so it always matches the current list. An
         * empty list gives false, the same as the states without brands.
         */
        override val hasFavoriteBrand: Boolean
            get() = brands.any { it.favoriteState.value }

        /**
         * Brands are shown and no refresh is running.
         */
        data class Idle(
            override val brands: List<MsBrand.ExFavorite>
        ) : Stable {

            /**
             * Keeps the subtype, so swapping in updated brands leaves an Idle state Idle rather
             * than changing which kind of state it is.
             */
            override fun copyWith(brands: List<MsBrand.ExFavorite>): Idle {
                return copy(brands = brands)
            }
        }

        /**
         * Brands are shown while being refreshed.
         */
        data class Refreshing(
            override val brands: List<MsBrand.ExFavorite>
        ) : Stable {

            /**
             * Stays Refreshing, so updating brands mid-refresh does not end the refresh state.
             */
            override fun copyWith(brands: List<MsBrand.ExFavorite>): Refreshing {
                return copy(brands = brands)
            }
        }
    }
}
