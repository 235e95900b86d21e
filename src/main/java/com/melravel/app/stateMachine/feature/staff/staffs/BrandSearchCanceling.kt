/*
 * Handles a brand pick while a search is loading by moving to Search.Canceling with the brand
 * filter narrowed to the chosen brand. The staff list and total count carry over, and brand
 * selection flags are recomputed.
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
private suspend fun brandSearchCanceling(
    action: FindStaffsAction.Search.Brand,
    state: State<FindStaffsState.Stable.Search.Loading>,
): ChangedState<FindStaffsState> {
    return state.override<FindStaffsState.Stable.Search.Canceling> {
        // Replaces any earlier brand filter rather than adding to it: picking brand B after brand
        // A leaves brandCodes as {B}.
        val condition: MsStaffSearchCondition = this.condition.copy(
            brandCodes = setOf(action.brand.brandCode)
        )

        // 次の状態を返す
        val staffs: List<MsStaff.ExView> = this.staffs
        val totalCount: Int = this.totalCount
        // Each brand's isSelected comes from the new condition, so only brands whose code equals
        // the chosen one end up true.
        val brands: List<MsStaffSearchCategory.Brand.ExSelect> = this.brands.map {
            it.copy(isSelected = condition.brandCodes.contains(it.brandCode))
        }
        // Stays in Canceling until cancelingToSearchLoading moves on to Search.Loading with this
        // condition.
        FindStaffsState.Stable.Search.Canceling(
            condition = condition,
            staffs = staffs,
            totalCount = totalCount,
            brands = brands,
        )
    }
}
