/*
 * Sealed TcAction whose only case is the singleton Retry.
 */
package com.melravel.app.stateMachine.subStateMachine.shop

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface ShopFavoriteAction : TcAction {
    data object Retry : ShopFavoriteAction
}
