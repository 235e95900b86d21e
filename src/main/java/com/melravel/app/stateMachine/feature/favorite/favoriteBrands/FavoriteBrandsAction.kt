/*
 * Closed set of TcAction inputs for the favorite brands list, where only ToggleFavoriteState
 * carries data.
 */
package com.melravel.app.stateMachine.feature.favorite.favoriteBrands

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface FavoriteBrandsAction: TcAction {
    data object Refresh: FavoriteBrandsAction
    data object Update: FavoriteBrandsAction
    data object Retry: FavoriteBrandsAction
    /**
     * The code is internal, so only this module can read it.
     */
    data class ToggleFavoriteState(
        internal val code: String,
    ): FavoriteBrandsAction
}
