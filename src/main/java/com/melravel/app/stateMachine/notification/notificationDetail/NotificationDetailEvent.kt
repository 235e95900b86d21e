package com.melravel.app.stateMachine.notification.notificationDetail

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * ## NotificationDetailEvent
 *
 * 알림 상세 화면의 **일회성** 이벤트.
 */
sealed interface NotificationDetailEvent : TcEvent {
    /**
     * ## Error
     * 일회성 에러 알림.
     */
    data class Error(internal val exception: AppException) : NotificationDetailEvent
}
