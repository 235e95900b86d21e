/*
 * Declares one-off events for the staff height search; the only event, Error, wraps an
 * AppException.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearchStaffHeight

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed class StaffSearchStaffHeightEvent :
    TcEvent {
    data class Error(
        internal val exception: AppException,
    ) : StaffSearchStaffHeightEvent()
}
