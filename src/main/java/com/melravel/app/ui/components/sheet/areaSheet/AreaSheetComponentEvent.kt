/*
 * Lists the events the area sheet can raise: a selected area, plus System events for closing the
 * sheet and signing out.
 */
package com.melravel.app.ui.components.sheet.areaSheet

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface AreaSheetComponentEvent : TcComponentEvent {
    data class SelectArea(internal val area: String) : AreaSheetComponentEvent

    sealed interface System : AreaSheetComponentEvent {
        data object Close : System
        data object SignOut : System
    }
}
