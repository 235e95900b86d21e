/*
 * Defines the home screen's only event, Error, which carries an AppException to its handler.
 */
package com.melravel.app.stateMachine.feature.home

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * Home Event (Notifier에서 전송하는 이벤트)
 */
sealed interface HomeEvent : TcEvent {
	data class Error(internal val exception: AppException) : HomeEvent
}
