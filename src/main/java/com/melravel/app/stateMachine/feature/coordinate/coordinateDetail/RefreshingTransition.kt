/*
 * Hands the data reload for a Stable Refreshing state to the machine's refresh, using only the
 * state and no action.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Refreshing 状態でデータを再取得する。
 */
internal class RefreshingTransition(
    private val machine: CoordinateDetailStateMachine
) : suspend (
    State<CoordinateDetailState.Stable.Refreshing>
) -> ChangedState<CoordinateDetailState> {
    /**
     * Without an action parameter, this handler depends on the state alone; the resulting state
     * comes entirely from the machine.
     */
    override suspend fun invoke(
        state: State<CoordinateDetailState.Stable.Refreshing>
    ): ChangedState<CoordinateDetailState> = machine.refresh(state)
}
