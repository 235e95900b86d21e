/*
 * Declares the one-off events of the staff search state machine; its only event carries an
 * AppException.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearch

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface StaffSearchEvent: TcEvent {
	data class Error(internal val exception: AppException): StaffSearchEvent
}
