package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * リトライ
 */
private suspend fun retryErrorToLoading(
    action: FindStaffsAction.Retry,
    state: State<FindStaffsState.Error>,
): ChangedState<FindStaffsState> {
    // 次の状態を返す
    return state.override<FindStaffsState.Loading> { FindStaffsState.Loading(this.condition) }
}
