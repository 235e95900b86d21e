/*
 * Hands the refreshing state to the state machine's refresh function, which returns the next
 * state; the machine must be in scope as a context parameter.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsState.Stable

context(stateMachine: FindStaffsStateMachine)
private suspend fun State<Stable.Refreshing>.refreshRefreshing(): ChangedState<FindStaffsState> =
    stateMachine.refresh(this)
