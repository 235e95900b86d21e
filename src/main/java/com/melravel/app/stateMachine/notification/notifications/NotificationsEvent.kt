/*
 * Declares the events the notifications state machine emits: a payload-free Reset and an Error
 * carrying the AppException that caused it.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface NotificationsEvent: TcEvent {
    data object Reset : NotificationsEvent
    data class Error(internal val exception: AppException) : NotificationsEvent
}
