/*
 * Passes a stable refreshing state to the machine's refresh, run within the machine's scope.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.freeletics.flowredux.dsl.State

internal suspend fun refreshFromRefreshing(
    machine: StaffDetailStateMachine,
    state: State<StaffDetailState.Stable.Refreshing>
) = with(machine) {
    refresh(state)
}
