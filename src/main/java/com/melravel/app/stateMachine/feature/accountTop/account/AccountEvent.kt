/*
 * Models account outcomes as a sealed set of events: Loading, Success and SignOut carry no data,
 * while the other two each wrap one payload.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.domain.entity.InAppMessage
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface AccountEvent : TcEvent {
    data object Loading : AccountEvent
    data class MelravelInAppMessage(
        internal val inAppMessage: InAppMessage
    ) : AccountEvent

    /**
     * The exception is internal, so code outside this module cannot read it.
     */
    data class Error(
        internal val exception: AppException
    ) : AccountEvent


    data object Success : AccountEvent

    data object SignOut : AccountEvent
}
