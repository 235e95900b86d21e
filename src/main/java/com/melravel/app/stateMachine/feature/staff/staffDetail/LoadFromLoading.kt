/*
 * Passes a stable loading state to the machine's load, run within the machine's scope.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.freeletics.flowredux.dsl.State

internal suspend fun loadFromLoading(
    machine: StaffDetailStateMachine,
    state: State<StaffDetailState.Stable.Loading>
) = with(machine) {
    load(state)
}
