/*
 * Handles a brand pick while the list is in plain Stable.Loading by moving to Search.Loading. The
 * condition's brand filter is narrowed to the chosen brand, the staff list and total count carry
 * over, and brand selection flags are recomputed.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition

/**
 * ブランドを設定
 */
private suspend fun brandSearchLoading(
    action: FindStaffsAction.Search.Brand,
    state: State<FindStaffsState.Stable.Loading>,
): ChangedState<FindStaffsState> {
    return state.override<FindStaffsState.Stable.Search.Loading> {
        // Sets brandCodes to a one-element set holding only the chosen code, dropping any brands
        // picked before.
        val condition: MsStaffSearchCondition = this.condition.copy(
            brandCodes = setOf(action.brand.brandCode)
        )

        // 次の状態を返す
        val staffs: List<MsStaff.ExView> = this.staffs
        val totalCount: Int = this.totalCount
        // Marks a brand selected only when its code is in the new set, so every other brand is
        // cleared.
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
