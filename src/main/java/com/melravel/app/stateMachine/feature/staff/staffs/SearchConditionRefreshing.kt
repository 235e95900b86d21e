/*
 * Applies a full search condition received while refreshing, moving to search loading with the
 * existing staffs and total count kept and the brand list re-marked to match.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsState.Stable

private fun State<Stable.Refreshing>.searchConditionRefreshing(
    condition: FindStaffsAction.Search.Condition,
): ChangedState<FindStaffsState> {
    return override {
        val refreshing = this
        // The action's condition replaces the current one entirely rather than merging with it.
        val newCondition = condition.condition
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
