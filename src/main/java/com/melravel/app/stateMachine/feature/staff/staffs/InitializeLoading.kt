/*
 * Wraps the machine's initialize step as a callable for the Loading state, passing the state
 * straight through and returning the transition that initialize produces.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * [FindStaffsStateMachine] の初期化処理。
 *
 * [FindStaffsStateMachine.initialize] に処理を委譲する。
 *
 */
class InitializeLoading(private val machine: FindStaffsStateMachine) {

    suspend operator fun invoke(state: State<FindStaffsState.Loading>): ChangedState<FindStaffsState> {
        return machine.initialize(state)
    }
}
