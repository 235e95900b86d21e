/*
 * Declares the two sealed informations events: an error carrying an AppException, and a reset with
 * no payload.
 */
package com.melravel.app.stateMachine.feature.accountTop.informations

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface InformationsEvent : TcEvent {
    data class Error(internal val exception: AppException) : InformationsEvent
    data object Reset : InformationsEvent
}
