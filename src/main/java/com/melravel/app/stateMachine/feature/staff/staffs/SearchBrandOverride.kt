/*
 * Starts a brand search from a stable idle state by replacing the condition's brand codes with
 * only the chosen brand, then recomputing every brand's selection flag against the new codes.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class SearchBrandOverride() {

    suspend operator fun invoke(
        brand: FindStaffsAction.Search.Brand,
        state: State<FindStaffsState.Stable.Idle>
    ): ChangedState<FindStaffsState> {
        return state.override {
            // For example, with brands A, B and C and A selected, choosing B gives brandCodes {B},
            // so only B ends up selected.
            val condition = condition.copy(brandCodes = setOf(brand.brand.brandCode))
            FindStaffsState.Stable.Search.Loading(
                condition = condition,
                staffs = staffs,
                totalCount = totalCount,
                brands = brands.map { it.copy(isSelected = it.brandCode in condition.brandCodes) }
            )
        }
    }
}
