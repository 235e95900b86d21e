/*
 * One-off events from the coordinate search; the only one, Error, carries the AppException behind
 * a failure.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateSearch

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed class CoordinateSearchEvent : TcEvent {
    data class Error(
        internal val exception: AppException,
    ) : CoordinateSearchEvent()
}
