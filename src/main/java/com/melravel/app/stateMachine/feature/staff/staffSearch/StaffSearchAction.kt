/*
 * Actions sent to the staff search state machine: a retry, plus one update each for the height,
 * sort and brand search conditions.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearch

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface StaffSearchAction : TcAction {
	data object Retry: StaffSearchAction
	
	/**
	 * Height and sort take a nullable value, while brands take a list.
	 */
	data class UpdateStaffHeightCondition(internal val staffHeight: MsStaffSearchCategory.StaffHeight?): StaffSearchAction
	
	data class UpdateSortCondition(internal val sort: MsStaffSearchCategory.Sort?): StaffSearchAction
	
	data class UpdateBrandCondition(internal val brands: List<MsStaffSearchCategory.Brand>): StaffSearchAction
}
