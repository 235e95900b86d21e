/*
 * Starts a search by handing the Search.Loading state unchanged to the state machine's search and
 * returning its result.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * 検索を開始する
 */
private suspend fun FindStaffsStateMachine.startSearch(
    state: State<FindStaffsState.Stable.Search.Loading>,
): ChangedState<FindStaffsState> {
    return search(state)
}
