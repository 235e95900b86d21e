/*
 * Handles a full search-condition change during Search.Loading by moving to Search.Canceling. The
 * action's condition replaces the current one, while the staff list and total count are kept for
 * display.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition

/**
 * 検索条件イベントを受けて
 */
private suspend fun searchConditionCanceling(
    action: FindStaffsAction.Search.Condition,
    state: State<FindStaffsState.Stable.Search.Loading>,
): ChangedState<FindStaffsState> {
    // 次の状態を返す
    return state.override<FindStaffsState.Stable.Search.Canceling> {
        // Takes the whole condition from the action; fields of the previous condition are not
        // merged in.
        val condition: MsStaffSearchCondition = action.condition

        val staffs: List<MsStaff.ExView> = this.staffs
        val totalCount: Int = this.totalCount
        // Brand flags follow the new condition, so each brand is selected exactly when its code is
        // in the incoming brandCodes.
        val brands: List<MsStaffSearchCategory.Brand.ExSelect> = this.brands.map {
            it.copy(isSelected = condition.brandCodes.contains(it.brandCode))
        }
        // Moves to Canceling rather than Loading. Once cancellation completes,
        // cancelingToSearchLoading returns to Search.Loading carrying this condition.
        FindStaffsState.Stable.Search.Canceling(
            condition = condition,
            staffs = staffs,
            totalCount = totalCount,
            brands = brands,
        )
    }
}
