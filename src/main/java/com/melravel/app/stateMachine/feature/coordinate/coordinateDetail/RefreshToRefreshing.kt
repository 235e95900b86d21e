/*
 * Moves a Stable Idle state to Stable Refreshing on a Refresh action, without calling into the
 * machine.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Refresh で Idle から Refreshing に遷移する。
 */
internal class RefreshToRefreshing : suspend (
    CoordinateDetailAction.Refresh,
    State<CoordinateDetailState.Stable.Idle>
) -> ChangedState<CoordinateDetailState> {
    override suspend fun invoke(
        action: CoordinateDetailAction.Refresh,
        state: State<CoordinateDetailState.Stable.Idle>
    ): ChangedState<CoordinateDetailState> = state.override {
        // Copies the loaded detail and both badge counts, so content stays available while the
        // reload runs. Refreshing is the state that RefreshingTransition accepts.
        CoordinateDetailState.Stable.Refreshing(
            coordinateDetail = this.coordinateDetail,
            notificationBadgeCount = this.notificationBadgeCount,
            cartBadgeCount = this.cartBadgeCount
        )
    }
}
