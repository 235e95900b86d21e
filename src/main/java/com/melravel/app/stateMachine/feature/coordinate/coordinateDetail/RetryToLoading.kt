/*
 * Turns an Error state back into Loading on a Retry action, so the load can start again.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Retry で Error から Loading へ復帰する。
 */
internal class RetryToLoading : suspend (
    CoordinateDetailAction.Retry,
    State<CoordinateDetailState.Error>
) -> ChangedState<CoordinateDetailState> {
    override suspend fun invoke(
        action: CoordinateDetailAction.Retry,
        state: State<CoordinateDetailState.Error>
    ): ChangedState<CoordinateDetailState> = state.override {
        // The Error state's coordinate code and badge counts are carried over. The retried load
        // targets the same coordinate, and the badges stay as they were.
        CoordinateDetailState.Loading(
            coordinateCode = this.coordinateCode,
            notificationBadgeCount = this.notificationBadgeCount,
            cartBadgeCount = this.cartBadgeCount
        )
    }
}
