/*
 * Events the staff sort sheet emits: system signals for closing or signing out, and a selection
 * event.
 */
package com.melravel.app.ui.components.sheet.staffSortSheet

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.libs.ui.navigation.base.TcComponentEvent

interface SortSheetComponentEvent : TcComponentEvent {

    sealed interface System : SortSheetComponentEvent {
        data object Close : System
        data object SignOut : System
    }

    /**
     * Carries the chosen sort key, which is readable only within this module.
     */
    data class Selected(internal val sortKey: MsStaffSearchCategory.Sort) : SortSheetComponentEvent

}
