/*
 * Lists the system-level events the member sheet component can emit: sign-out, a link click
 * carrying its TcLinkType, and close. Because the interface is sealed, handlers can match these
 * events exhaustively.
 */
package com.melravel.app.ui.components.sheet.memberSheet

import androidx.compose.runtime.Stable
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

@Stable
sealed interface MemberSheetComponentEvent : TcComponentEvent {

    @Stable
    sealed interface System : MemberSheetComponentEvent {
        /**
         * 로그아웃 처리를 한다.
         * */
        data object SignOut : System

        /**
         * 링크 클릭 이벤트를 처리한다.
         * @param type
         * */
        data class Link(internal val type: TcLinkType) : System

        /**
         * 닫기 처리를 한다.
         * */
        data object Close : System
    }
}
