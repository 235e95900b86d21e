package com.melravel.app.stateMachine.feature.search.searchWeb

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * Search Web 페이지 Event
 *
 * 처리 결과를 전달하는 이벤트
 */
sealed interface SearchWebEvent : TcEvent {
    /**
     * 성공 이벤트
     */
    data object Success : SearchWebEvent

    /**
     * 실패 이벤트
     */
    data class Error(internal val exception: AppException) : SearchWebEvent
}
