/*
 * Hands a loading state to the machine's initialize, which runs with the machine as receiver.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.freeletics.flowredux.dsl.State

internal suspend fun initializeLoadingState(
    machine: StaffDetailStateMachine,
    state: State<StaffDetailState.Loading>
) = with(machine) {
    initialize(state)
}
