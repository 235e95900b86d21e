/*
 * Defines the one-off signals of default-mode sign-in: loading, success, or an error carrying its
 * AppException.
 */
package com.melravel.app.stateMachine.authorization.defaultModeSignIn

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface DefaultModeSignInEvent : TcEvent {
    data object Loading : DefaultModeSignInEvent
    data object Success : DefaultModeSignInEvent
    /**
     * The exception is internal, so only same-module code can read it.
     */
    data class Error(internal val exception: AppException) : DefaultModeSignInEvent
}
