/*
 * Defines the events the wallpapers screen can emit: an error carrying an AppException, a reset,
 * system actions (back with a reload flag, opening settings of a given SettingType, sign-out), and
 * navigation stack pushes (cart, a content's detail, notifications).
 */
package com.melravel.app.stateMachine.feature.accountTop.wallpapers

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * WallpapersEvent, System and Stack are all sealed, so a `when` over them can be exhaustive, and
 * adding a subtype makes every such exhaustive handler fail to compile until it covers the new
 * case.
 */
sealed interface WallpapersEvent: TcEvent {
    /** 오류 이벤트 핸들링*/
    data class Error(internal val exception: AppException) : WallpapersEvent

    /** 초기화 이벤트 */
    data object Reset: WallpapersEvent

    /** 시스템 이벤트 */
    sealed interface System: WallpapersEvent {
        /** 백 네비게이션 */
        data class Back(
            internal val shouldReload: Boolean
        ): System

        /** 설정 네비게이션 */
        data class Setting(internal val type: SettingType): System

        /** 로그아웃 */
        data object SignOut: System
    }

    /** 네비게이션 스택 */
    sealed interface Stack: WallpapersEvent {
        /** 장바구니 네비게이션 */
        data object Cart: Stack

        /**  디테일 네비게이션 */
        data class Detail(internal val content: TcContents.Base): Stack

        /**  알림 네비게이션 */
        data object Notifications: Stack
    }
}
