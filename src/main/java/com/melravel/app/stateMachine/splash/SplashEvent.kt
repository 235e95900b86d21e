/*
 * Sealed splash outcomes: either a data-free Success, or an Error that wraps its AppException.
 */
package com.melravel.app.stateMachine.splash

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface SplashEvent : TcEvent {
    data object Success : SplashEvent

    data class Error(internal val exception: AppException) : SplashEvent
}
