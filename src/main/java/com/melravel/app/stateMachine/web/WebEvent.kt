/*
 * Sealed TcEvent with two outcomes: Error wrapping an AppException, or the payload-free Success
 * singleton.
 */
package com.melravel.app.stateMachine.web

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface WebEvent :TcEvent{

    data class Error(
        internal val exception: AppException,
    ) : WebEvent

    data object Success : WebEvent

}
