/*
 * Declares the closed set of outputs of the main screen's state machine as TcEvent types, each
 * data class holding the payload a receiver reacts to.
 */
package com.melravel.app.stateMachine.main

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface MainEvent : TcEvent {
	data class Error(internal val exception: AppException) : MainEvent
	
	sealed interface Gacha : MainEvent {
		/**
		 * Holds only the ConsecutiveLaunch case of TcGachaResult, so no other gacha result can be
		 * sent through this event.
		 */
		data class ConsecutiveLaunch(internal val result: TcGachaResult.ConsecutiveLaunch) : Gacha
	}
	
	/**
	 * The fully qualified name is required because this nested class is itself named InAppMessage.
	 */
	data class InAppMessage(internal val message: com.melravel.libs.notification.domain.entity.InAppMessage) : MainEvent
	data class LocationPermissionExplain(internal val managed: Boolean) : MainEvent
	
	/** Show or hide a badge of the main screen. */
	sealed interface ChangeVisibility : MainEvent {
		data class NotificationBadge(internal val visibility: Boolean) : ChangeVisibility
	}
}
