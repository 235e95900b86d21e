package com.melravel.app.ui.components.screen.myFavorite.brand

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface MyFavoriteBrandAction : TcAction {
    data object Refresh : MyFavoriteBrandAction

    /**
     * The brand is identified by its brand code.
     */
    data class ToggleFavoriteState(
        val code: String
    ) : MyFavoriteBrandAction
}
