/*
 * Finishes a cancellation by copying condition, staffs, totalCount and brands unchanged from
 * Search.Canceling into Search.Loading.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * 検索のキャンセルが完了した
 */
private suspend fun cancelingToSearchLoading(
    state: State<FindStaffsState.Stable.Search.Canceling>,
): ChangedState<FindStaffsState> {
    // The condition set when canceling began is the one the new load uses.
    return state.override<FindStaffsState.Stable.Search.Loading> {
        FindStaffsState.Stable.Search.Loading(
            condition = this.condition,
            staffs = this.staffs,
            totalCount = this.totalCount,
            brands = this.brands,
        )
    }
}
