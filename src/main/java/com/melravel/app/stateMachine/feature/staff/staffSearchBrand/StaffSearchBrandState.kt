/*
 * Models brand search as four mutually exclusive states. Loading and Error each keep a set of
 * brand codes, while Stable holds the list of selectable brands.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearchBrand

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.libs.ui.stateManagement.TcState

sealed class StaffSearchBrandState : TcState {
    data object Idle : StaffSearchBrandState()
    data class Loading(internal val brandCodes: Set<String>) : StaffSearchBrandState()
    data class Stable(internal val brands: List<MsStaffSearchCategory.Brand.ExSelect>) : StaffSearchBrandState()
    data class Error(internal val brandCodes: Set<String>) : StaffSearchBrandState()
}
