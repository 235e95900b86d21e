/*
 * Turns a stable idle state into stable loading when a Load action arrives, keeping the condition,
 * staffs, total count and brands exactly as they were.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class LoadOverride() {

    suspend operator fun invoke(
        load: FindStaffsAction.Load,
        state: State<FindStaffsState.Stable.Idle>
    ): ChangedState<FindStaffsState> {
        return state.override {
            FindStaffsState.Stable.Loading(
                condition = condition,
                staffs = staffs,
                totalCount = totalCount,
                brands = brands
            )
        }
    }
}
