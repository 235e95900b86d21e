/*
 * Lists the inputs the favorite-shops state machine accepts: two plain commands and two
 * selections, each tagged with a key string.
 */
package com.melravel.app.stateMachine.feature.favorite.favoriteShops

import com.melravel.app.modules.melravel.shop.uiObject.MsPrefecture
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface FavoriteShopsAction : TcAction {

    data object Update : FavoriteShopsAction

    data object Retry : FavoriteShopsAction

    data class SelectPrefecture(
        internal val key: String,
        internal val prefecture: MsPrefecture,
    ) : FavoriteShopsAction

    /**
     * Only the ExSelect variant of MsShop is accepted here, so passing any other shop variant
     * fails at compile time.
     */
    data class SelectShop(
        internal val key: String,
        internal val shop: MsShop.ExSelect,
    ) : FavoriteShopsAction
}
