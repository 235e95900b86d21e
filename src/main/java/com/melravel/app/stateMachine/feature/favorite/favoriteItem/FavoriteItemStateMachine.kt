/*
 * Builds a TcStateMachine over the favorite item states. It starts in Idle and runs in the
 * coroutine scope the caller supplies.
 */
package com.melravel.app.stateMachine.feature.favorite.favoriteItem

import com.melravel.libs.ui.stateManagement.TcStateMachine

import kotlinx.coroutines.CoroutineScope

/**
 * The scope is only passed on to the base class. This class keeps no reference of its own.
 */
class FavoriteItemStateMachine(
    scope: CoroutineScope
) : TcStateMachine<FavoriteItemState, FavoriteItemAction, FavoriteItemEvent>(
    initialState = FavoriteItemState.Idle, scope = scope
) {
    init {
        // Registers each of the four states, and the blocks give them no handlers.
        setup {
            inState<FavoriteItemState.Idle> {  }
            inState<FavoriteItemState.Loading> {  }
            inState<FavoriteItemState.Error> {  }
            inState<FavoriteItemState.Stable> {  }
        }
    }
}
