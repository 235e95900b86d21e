/*
 * Wraps a year-month choice from the date filter in an event; a null choice is passed on as is.
 */
package com.melravel.app.ui.components.modal.dateFilter

import com.melravel.app.modules.melravel.gacha.uiObject.MsDate
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 날짜 조회 관련 이벤트 Class
 */
interface DateFilterComponentEvent : TcComponentEvent {
    sealed interface System : DateFilterComponentEvent {
        data class Select(val selectedYearMonth: MsDate?) : System
    }
}
