/*
 * Declares one-off events for the review sort sheet: system requests to close the bottom sheet or
 * sign out, and an Error that carries an AppException.
 */
package com.melravel.app.stateMachine.feature.product.reviewSortSheet

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface ReviewSortSheetEvent : TcEvent {
    // 시스템 이벤트
    sealed interface System : ReviewSortSheetEvent {
        // 바텀 시트 닫기
        data object Close : System

        // 로그아웃
        data object SignOut : System
    }

    // 시스템 오류 이벤트
    data class Error(
        internal val exception: AppException,
    ) : ReviewSortSheetEvent
}
