/*
 * Lists the user actions the staff-finding state machine accepts: load, refresh, retry, show or
 * favorite-toggle one staff member by code, and search changes grouped under a nested interface.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.libs.ui.stateManagement.TcAction

/**
 * [FindStaffsStateMachine]에 발생 가능한 [TcAction](상태 변경 사용자의 행위)
 * */
sealed interface FindStaffsAction : TcAction {
    data object Load : FindStaffsAction
    data object Refresh : FindStaffsAction
    data object Retry : FindStaffsAction
    data class Show(
        internal val staffCode: String,
    ) : FindStaffsAction
    data class ToggleFavoriteState(
        internal val staffCode: String,
    ) : FindStaffsAction

    /**
     * Grouping brand, condition and reset under Search lets a `when` match all search changes with
     * a single `is Search` branch.
     */
    sealed interface Search : FindStaffsAction {
        data class Brand(
            internal val brand: MsStaffSearchCategory.Brand,
        ) : Search
        data class Condition(
            internal val condition: MsStaffSearchCondition,
        ) : Search
        data object Reset : Search
    }
}
