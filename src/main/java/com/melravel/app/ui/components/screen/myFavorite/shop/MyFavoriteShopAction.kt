package com.melravel.app.ui.components.screen.myFavorite.shop

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface MyFavoriteShopAction : TcAction {
    data object Refresh : MyFavoriteShopAction

    /**
     * The shop is identified by its shop code.
     */
    data class ToggleFavoriteState(
        val code: String
    ) : MyFavoriteShopAction
}
