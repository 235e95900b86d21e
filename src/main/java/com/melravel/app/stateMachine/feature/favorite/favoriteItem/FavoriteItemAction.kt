/*
 * Declares the fixed set of actions for the favorite item state machine. Each action is a
 * data-less singleton.
 */
package com.melravel.app.stateMachine.feature.favorite.favoriteItem

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface FavoriteItemAction : TcAction {
    data object Retry : FavoriteItemAction
    data object Refresh : FavoriteItemAction
    data object Update : FavoriteItemAction
}
