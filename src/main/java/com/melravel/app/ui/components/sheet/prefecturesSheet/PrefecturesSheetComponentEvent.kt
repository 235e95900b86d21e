/*
 * Lists the events the sheet component can emit: clear, search, a chosen MsPrefecture, and System
 * events for closing and signing out, kept sealed so handlers can match them exhaustively.
 */
package com.melravel.app.ui.components.sheet.prefecturesSheet

import com.melravel.app.modules.melravel.shop.uiObject.MsPrefecture
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface PrefecturesSheetComponentEvent : TcComponentEvent {
    data object Clear : PrefecturesSheetComponentEvent
    data object Search : PrefecturesSheetComponentEvent
    data class Selected(
        internal val prefecture: MsPrefecture,
    ) : PrefecturesSheetComponentEvent

    sealed interface System : PrefecturesSheetComponentEvent {
        data object Close : System
        data object SignOut : System
    }
}
