/*
 * Declares the sealed set of staff detail events: a reset, a general error, or a not-found case.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface StaffDetailEvent: TcEvent {
    data object Reset : StaffDetailEvent

    data class Error(
        internal val exception: AppException,
    ) : StaffDetailEvent

    /**
     * Carries the staff code along with the exception.
     */
    data class DataNotFound(
        internal val staffCode: String,
        internal val exception: AppException
    ) : StaffDetailEvent
}
