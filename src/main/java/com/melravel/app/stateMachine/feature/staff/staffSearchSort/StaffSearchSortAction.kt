/*
 * Lists sort-search inputs as a sealed set: Retry takes no arguments, and Select carries the
 * chosen Sort value.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearchSort

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface StaffSearchSortAction : TcAction {
    data object Retry : StaffSearchSortAction
    data class Select(internal val sortKey: MsStaffSearchCategory.Sort) : StaffSearchSortAction
}
