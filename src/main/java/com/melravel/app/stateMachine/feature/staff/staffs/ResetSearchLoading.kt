/*
 * Handles a reset by moving from Stable.Loading to Search.Loading with a freshly built default
 * MsStaffSearchCondition. The current staffs and total count stay until a new load replaces them.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition

/**
 * 検索条件をリセット
 */
private suspend fun resetSearchLoading(
    action: FindStaffsAction.Search.Reset,
    state: State<FindStaffsState.Stable.Loading>,
): ChangedState<FindStaffsState> {
    return state.override<FindStaffsState.Stable.Search.Loading> {
        // Any filter from the previous condition is discarded, because nothing is copied from it.
        val condition: MsStaffSearchCondition = MsStaffSearchCondition()
        val staffs: List<MsStaff.ExView> = this.staffs
        val totalCount: Int = this.totalCount
        // Brand flags are recomputed against the default condition's brandCodes, so a brand stays
        // selected only if that default set contains its code.
        val brands: List<MsStaffSearchCategory.Brand.ExSelect> = this.brands.map {
            it.copy(isSelected = condition.brandCodes.contains(it.brandCode))
        }

        FindStaffsState.Stable.Search.Loading(
            condition = condition,
            staffs = staffs,
            totalCount = totalCount,
            brands = brands,
        )
    }
}
