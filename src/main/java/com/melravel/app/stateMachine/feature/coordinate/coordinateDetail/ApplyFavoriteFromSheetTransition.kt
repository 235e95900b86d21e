/*
 * Turns the machine's favorite-applying logic into a suspend function of an ApplyFavoriteFromSheet
 * action and a Stable state, so it can be used as a transition handler.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * シートで変更された商品のお気に入り状態を Stable 状態に反映する。
 */
internal class ApplyFavoriteFromSheetTransition(
    private val machine: CoordinateDetailStateMachine
) : suspend (
    CoordinateDetailAction.ApplyFavoriteFromSheet,
    State<CoordinateDetailState.Stable>
) -> ChangedState<CoordinateDetailState> {
    /**
     * Takes the product id and favorite flag from the action and leaves the whole state change to
     * the machine.
     */
    override suspend fun invoke(
        action: CoordinateDetailAction.ApplyFavoriteFromSheet,
        state: State<CoordinateDetailState.Stable>
    ): ChangedState<CoordinateDetailState> = machine.applyFavoriteFromSheet(state, action.productId, action.isProductFavorite)
}
