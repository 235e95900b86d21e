/*
 * Sealed list events; the only one, Error, carries an AppException.
 */
package com.melravel.app.stateMachine.feature.checkedItems

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface CheckedItemsListEvent : TcEvent {
    /**
     * Being internal, the exception is readable only within this module.
     */
    data class Error(internal val exception: AppException): CheckedItemsListEvent
}
