/*
 * Wraps the machine's favorite-refresh logic as a transition handler that takes a
 * RefreshProductFavorites action and a Stable state.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Stable 状態で商品のお気に入り状態を再取得する。
 */
internal class RefreshFavoritesTransition(
    private val machine: CoordinateDetailStateMachine
) : suspend (
    CoordinateDetailAction.RefreshProductFavorites,
    State<CoordinateDetailState.Stable>
) -> ChangedState<CoordinateDetailState> {
    /**
     * No data from the action is used here; the whole state update comes from the machine's
     * refreshProductFavorites.
     */
    override suspend fun invoke(
        action: CoordinateDetailAction.RefreshProductFavorites,
        state: State<CoordinateDetailState.Stable>
    ): ChangedState<CoordinateDetailState> = machine.refreshProductFavorites(state)
}
