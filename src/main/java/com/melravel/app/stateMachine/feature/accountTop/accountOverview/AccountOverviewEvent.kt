/*
 * Wraps an AppException in a one-off error event; the exception is readable only inside its
 * module.
 */
package com.melravel.app.stateMachine.feature.accountTop.accountOverview

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface AccountOverviewEvent : TcEvent {
    data class Error(internal val exception: AppException) : AccountOverviewEvent
}
