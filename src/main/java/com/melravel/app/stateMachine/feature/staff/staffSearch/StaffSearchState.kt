/*
 * States of the staff search state machine: Idle with no condition, or Loading, Stable or Error,
 * each carrying the search condition it concerns.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearch

import com.melravel.app.modules.benent.staff.uiObject.MsExStaffSearchCondition
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.libs.ui.stateManagement.TcState

sealed interface StaffSearchState : TcState {
	data object Idle : StaffSearchState
	
	data class Loading(internal val condition: MsStaffSearchCondition): StaffSearchState
	
	/**
	 * Stable holds the extended condition type, unlike Loading and Error, which hold the plain
	 * condition.
	 */
	data class Stable(internal val condition: MsExStaffSearchCondition): StaffSearchState
	
	data class Error(internal val condition: MsStaffSearchCondition): StaffSearchState
}
