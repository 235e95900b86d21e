/*
 * Declares the closed set of actions for the staff height search state machine.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearchStaffHeight

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface StaffSearchStaffHeightAction :
    TcAction {
    data object Retry :
        StaffSearchStaffHeightAction


    /**
     * Carries one ExSelect height option, while Retry carries no data.
     */
    data class Select(
        internal val staffHeight: MsStaffSearchCategory.StaffHeight.ExSelect,
    ) : StaffSearchStaffHeightAction
}
