/*
 * Models sort search as four mutually exclusive states. Stable lists the selectable sort keys,
 * while Loading and Error each keep one nullable key string.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearchSort

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.libs.ui.stateManagement.TcState

sealed class StaffSearchSortState : TcState {
    data object Idle : StaffSearchSortState()
    data class Loading(internal val sortKey: String?) : StaffSearchSortState()
    data class Stable(internal val sortKeys: List<MsStaffSearchCategory.Sort.ExSelect>) : StaffSearchSortState()
    data class Error(internal val sortKey: String?) : StaffSearchSortState()
}
