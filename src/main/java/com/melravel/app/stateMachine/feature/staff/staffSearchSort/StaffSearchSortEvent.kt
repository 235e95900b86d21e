/*
 * Declares sort-search events as a sealed set whose single case carries the AppException that
 * occurred.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearchSort

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed class StaffSearchSortEvent : TcEvent {
    data class Error(internal val exception: AppException) : StaffSearchSortEvent()
}
