/*
 * Models the favorite-shops screen as a sealed hierarchy of three data-free phases plus Stable
 * phases that carry form inputs grouped by shop category.
 */
package com.melravel.app.stateMachine.feature.favorite.favoriteShops

import com.melravel.app.modules.melravel.shop.uiObject.MsFavoriteShopForm
import com.melravel.libs.shop.uiObject.TcShopCategory
import com.melravel.libs.ui.stateManagement.TcState

sealed interface FavoriteShopsState : TcState {

    data object Idle : FavoriteShopsState

    data object Loading : FavoriteShopsState

    data object Error : FavoriteShopsState

    sealed interface Stable : FavoriteShopsState {

        val forms: Map<TcShopCategory, List<MsFavoriteShopForm.Input>>

        /**
         * Unlike the top-level Idle, this one holds forms, so name it Stable.Idle wherever both
         * are in scope.
         */
        data class Idle(
            override val forms: Map<TcShopCategory, List<MsFavoriteShopForm.Input>>,
        ) : Stable

        data class Updating(
            override val forms: Map<TcShopCategory, List<MsFavoriteShopForm.Input>>,
        ) : Stable
    }
}
