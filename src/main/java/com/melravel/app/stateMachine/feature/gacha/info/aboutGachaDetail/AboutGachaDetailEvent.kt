/*
 * Declares gacha detail events: a plain Loading signal, and Error, whose AppException is visible
 * only within this module.
 */
package com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface AboutGachaDetailEvent : TcEvent {
    data object Loading : AboutGachaDetailEvent
    data class Error(internal val exception: AppException) : AboutGachaDetailEvent
}
