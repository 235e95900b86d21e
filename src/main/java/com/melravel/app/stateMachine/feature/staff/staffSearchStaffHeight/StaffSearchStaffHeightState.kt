/*
 * Models the staff height search as four states: Idle, Loading, Stable and Error.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearchStaffHeight

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.libs.ui.stateManagement.TcState

sealed class StaffSearchStaffHeightState :
    TcState {
    data object Idle :
        StaffSearchStaffHeightState()


    /**
     * Both bounds may be null, and Error repeats this same pair of fields.
     */
    data class Loading(
        internal val fromStaffHeight: Int?,
        internal val toStaffHeight: Int?,
    ) : StaffSearchStaffHeightState()


    /**
     * Holds a list of ExSelect options rather than the numeric bounds that Loading and Error
     * carry.
     */
    data class Stable(
        internal val staffHeights: List<MsStaffSearchCategory.StaffHeight.ExSelect>,
    ) : StaffSearchStaffHeightState()


    data class Error(
        internal val fromStaffHeight: Int?,
        internal val toStaffHeight: Int?,
    ) : StaffSearchStaffHeightState()
}
