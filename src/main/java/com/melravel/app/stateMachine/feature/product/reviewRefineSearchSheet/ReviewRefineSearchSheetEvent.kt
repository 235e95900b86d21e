package com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * Review Refine Search Bottom Sheet의 시스템 Event
 *
 */
sealed interface ReviewRefineSearchSheetEvent : TcEvent {
    /** 시스템 Event */
    sealed interface System : ReviewRefineSearchSheetEvent {
        /** 로그아웃 */
        data object SignOut : System

        /** 바텀시트 닫기 */
        data object Close : System
    }

    /** 에러 이벤트 */
    data class Error(
        internal val exception: AppException,
    ) : ReviewRefineSearchSheetEvent
}
