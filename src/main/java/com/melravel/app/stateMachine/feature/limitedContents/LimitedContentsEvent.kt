package com.melravel.app.stateMachine.feature.limitedContents

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * 제한 컨텐츠 Event
 *
 * 피처 내부에서 상태에 부수적으로 응답하는 일회성 이벤트
 */
sealed interface LimitedContentsEvent : TcEvent {
    /** 오류 정보 표시 */
    data class Error(internal val exception: AppException) : LimitedContentsEvent
}
