/*
 * Runs the machine's initialize step from the loading state, with the machine in scope; the next
 * state comes wholly from that call.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class InitializeFromLoading(private val machine: FindCoordinatesStateMachine) {
    suspend fun State<CoordinatesState.Loading>.invoke(): ChangedState<CoordinatesState> {
        return with(machine) {
            initialize()
        }
    }
}
