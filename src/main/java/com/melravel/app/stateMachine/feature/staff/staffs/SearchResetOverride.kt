/*
 * Resets the search to a freshly constructed default condition and starts a search load from
 * stable idle, keeping staffs, total count and brands while their selection flags follow the
 * default's brand codes.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition

class SearchResetOverride() {

    suspend operator fun invoke(
        reset: FindStaffsAction.Search.Reset,
        state: State<FindStaffsState.Stable.Idle>
    ): ChangedState<FindStaffsState> {
        return state.override {
            val condition = MsStaffSearchCondition()
            FindStaffsState.Stable.Search.Loading(
                condition = condition,
                staffs = staffs,
                totalCount = totalCount,
                brands = brands.map { it.copy(isSelected = it.brandCode in condition.brandCodes) }
            )
        }
    }
}
