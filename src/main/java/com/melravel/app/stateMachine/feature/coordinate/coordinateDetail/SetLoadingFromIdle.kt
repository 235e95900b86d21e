/*
 * Moves the top-level Idle state to Loading, using a coordinate code fixed when the handler is
 * constructed.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Idle から初期コーディネートコードで Loading に遷移する。
 */
internal class SetLoadingFromIdle(
    private val initialCoordinateCode: String
) : suspend (State<CoordinateDetailState.Idle>) -> ChangedState<CoordinateDetailState> {
    override suspend fun invoke(
        state: State<CoordinateDetailState.Idle>,
    ): ChangedState<CoordinateDetailState> = state.override {
        // The coordinate code comes from the constructor, not the state, so every invocation loads
        // that same code; the badge counts are kept from Idle.
        CoordinateDetailState.Loading(
            coordinateCode = initialCoordinateCode,
            notificationBadgeCount = this.notificationBadgeCount,
            cartBadgeCount = this.cartBadgeCount
        )
    }
}
