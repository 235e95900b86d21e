/*
 * Passes a ToggleFavorite action's productId and variationId, with the current Stable.Idle state,
 * to the machine, whose result becomes the state change.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class ToggleFavoriteHandler(private val machine: MyFavoriteItemStateMachine) :
    suspend (MyFavoriteItemAction.ToggleFavorite, State<MyFavoriteItemState.Stable.Idle>) -> ChangedState<out MyFavoriteItemState> {
    /**
     * Both ids are forwarded as read; the machine decides what toggling means.
     */
    override suspend fun invoke(
        toggleFavorite: MyFavoriteItemAction.ToggleFavorite,
        state: State<MyFavoriteItemState.Stable.Idle>
    ): ChangedState<out MyFavoriteItemState> =
        machine.toggleFavorite(state, toggleFavorite.productId, toggleFavorite.variationId)
}
