/*
 * Defines the events a height sheet reports outward: a selection carrying the chosen staff height,
 * or a system event for sign-out or closing.
 */
package com.melravel.app.ui.components.sheet.staffHeightSheet

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface HeightSheetComponentEvent : TcComponentEvent {

    /**
     * The constructor is internal, so only this module can create a selection event.
     */
    data class Selected internal constructor(internal val staffHeight: MsStaffSearchCategory.StaffHeight) : HeightSheetComponentEvent

    sealed interface System : HeightSheetComponentEvent {

        /**
         * 로그아웃 이벤트입니다.
         */
        data object SignOut : System

        /**
         * 닫기 이벤트입니다.
         */
        data object Close : System
    }
}
