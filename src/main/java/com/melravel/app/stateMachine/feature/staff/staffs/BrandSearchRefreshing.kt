/*
 * Handles a brand search that arrives while results are refreshing: the current search condition
 * is narrowed to the one chosen brand, and the state moves to search loading with the existing
 * staffs and total count carried over.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsState.Stable

private fun State<Stable.Refreshing>.brandSearchRefreshing(
    brand: FindStaffsAction.Search.Brand,
): ChangedState<FindStaffsState> {
    return override {
        val refreshing = this
        // Replaces any earlier brand codes instead of adding to them, so choosing brand A after
        // brand B leaves only A's code in the set.
        val newCondition = refreshing.condition
            .copy(
                brandCodes = setOf(brand.brand.brandCode),
            )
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
