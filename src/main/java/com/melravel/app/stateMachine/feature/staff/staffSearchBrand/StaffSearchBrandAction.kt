/*
 * Lists the inputs accepted by the brand-search state machine as a sealed set, so handlers can
 * match every case exhaustively.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearchBrand

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface StaffSearchBrandAction : TcAction {
    data object Retry : StaffSearchBrandAction
    data object Clear : StaffSearchBrandAction
    data class Select(internal val brand: MsStaffSearchCategory.Brand.ExSelect) : StaffSearchBrandAction
}
