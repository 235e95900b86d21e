/*
 * Moves a load action received during refreshing into the plain loading state, copying condition,
 * staffs, total count and brands unchanged, so no result data is lost.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsState.Stable

private fun State<Stable.Refreshing>.loadRefreshingToLoading(
    load: FindStaffsAction.Load,
): ChangedState<FindStaffsState> {
    // override swaps the current state for the one built in this block.
    return override {
        val refreshing = this
        Stable.Loading(
            condition = refreshing.condition,
            staffs = refreshing.staffs,
            totalCount = refreshing.totalCount,
            brands = refreshing.brands,
        )
    }
}
