/*
 * Turns a stable idle state into stable refreshing on a Refresh action, keeping the condition,
 * staffs, total count and brands so the current list stays available while refreshing.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class RefreshOverride() {

    suspend operator fun invoke(
        refresh: FindStaffsAction.Refresh,
        state: State<FindStaffsState.Stable.Idle>
    ): ChangedState<FindStaffsState> {
        return state.override {
            FindStaffsState.Stable.Refreshing(
                condition = condition,
                staffs = staffs,
                totalCount = totalCount,
                brands = brands
            )
        }
    }
}
