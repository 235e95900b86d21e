/*
 * Handles a refresh request that arrives while already refreshing by passing the state on to the
 * machine's refresh step.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class RefreshFromRefreshing(
    private val machine: FindCoordinatesStateMachine,
) {
    suspend operator fun invoke(
        state: State<CoordinatesState.Stable.Refreshing>,
    ): ChangedState<CoordinatesState> {
        // refresh runs in the machine's scope, so the machine produces the next state.
        return with(machine) { state.refresh() }
    }
}
