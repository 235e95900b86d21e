/*
 * Handles ToggleFavorite while in the Refreshing state. It forwards the action's product and
 * variation identifiers to the state machine's toggleFavorite, which produces the resulting state
 * change.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class ToggleFavoriteReducer(private val machine: MyFavoriteItemStateMachine) {
    suspend operator fun invoke(
        favorite: MyFavoriteItemAction.ToggleFavorite,
        state: State<MyFavoriteItemState.Stable.Refreshing>
    ): ChangedState<MyFavoriteItemState> {
        return machine.toggleFavorite(
            state = state,
            productId = favorite.productId,
            variationId = favorite.variationId
        )
    }
}
