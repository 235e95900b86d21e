/*
 * Handles a search reset during refreshing by dropping the current condition for a default one and
 * moving to search loading, with the existing staffs and total count carried over.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsState.Stable

private fun State<Stable.Refreshing>.resetSearchRefreshing(
    reset: FindStaffsAction.Search.Reset,
): ChangedState<FindStaffsState> {
    return override {
        val refreshing = this
        // Any brand codes the default condition holds decide which brands end up selected below.
        val newCondition = MsStaffSearchCondition()
        Stable.Search.Loading(
            condition = newCondition,
            staffs = refreshing.staffs,
            totalCount = refreshing.totalCount,
            brands = refreshing.brands.map { select ->
                select.copy(
                    isSelected = newCondition.brandCodes.contains(select.brandCode),
                )
            },
        )
    }
}
