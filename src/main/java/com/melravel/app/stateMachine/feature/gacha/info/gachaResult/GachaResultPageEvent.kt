/*
 * One-off event emitted when loading or refreshing the list fails, carrying the wrapped exception.
 */
package com.melravel.app.stateMachine.feature.gacha.info.gachaResult

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface GachaResultPageEvent: TcEvent {
	data class Error(internal val exception: AppException): GachaResultPageEvent
}
