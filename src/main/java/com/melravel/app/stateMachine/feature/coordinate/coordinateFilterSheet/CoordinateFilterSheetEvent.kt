/*
 * Lists the one-off outcomes the sheet emits: system requests to close or sign out, and errors
 * carrying the AppException behind them.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface CoordinateFilterSheetEvent : TcEvent {

    sealed interface System : CoordinateFilterSheetEvent {
        data object Close : System
        data object SignOut : System
    }

    data class Error(
        internal val exception: AppException
    ) : CoordinateFilterSheetEvent
}
