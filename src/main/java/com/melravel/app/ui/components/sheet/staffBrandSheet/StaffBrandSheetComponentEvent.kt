/*
 * Events the brand sheet sends outward: Search carries a brand list, and the System events ask for
 * sign-out or for the sheet to close.
 */
package com.melravel.app.ui.components.sheet.staffBrandSheet

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.libs.ui.navigation.base.TcComponentEvent

interface StaffBrandSheetComponentEvent : TcComponentEvent {

    data class Search(internal val brands: List<MsStaffSearchCategory.Brand.ExSelect>) : StaffBrandSheetComponentEvent

    sealed interface System : StaffBrandSheetComponentEvent {
        data object SignOut : System
        data object Close : System
    }
}
