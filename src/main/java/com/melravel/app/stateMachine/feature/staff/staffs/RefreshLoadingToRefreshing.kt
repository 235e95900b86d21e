/*
 * Moves a refresh action received during loading into the refreshing state, copying condition,
 * staffs, total count and brands unchanged, so no result data is lost.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsState.Stable

private fun State<Stable.Loading>.refreshLoadingToRefreshing(
    refresh: FindStaffsAction.Refresh,
): ChangedState<FindStaffsState> {
    // override swaps the current state for the one built in this block.
    return override {
        val loading = this
        Stable.Refreshing(
            condition = loading.condition,
            staffs = loading.staffs,
            totalCount = loading.totalCount,
            brands = loading.brands,
        )
    }
}
