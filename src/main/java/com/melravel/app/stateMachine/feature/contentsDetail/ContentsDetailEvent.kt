/*
 * Defines the only event this feature emits, an error that wraps an AppException.
 */
package com.melravel.app.stateMachine.feature.contentsDetail

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

// MARK: - Event
sealed interface ContentsDetailEvent : TcEvent {
    /**
     * The exception is internal, so only code in this module can read it.
     */
    data class Error(internal val exception: AppException) : ContentsDetailEvent
}
