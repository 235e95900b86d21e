/*
 * Defines the one-off outcomes the coordinate detail flow reports: a general failure, or a
 * not-found case that pairs the coordinate code with its exception.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface CoordinateDetailEvent : TcEvent {
    data class Error(internal val exception: AppException) : CoordinateDetailEvent

    data class DataNotFound(
        internal val coordinateCode: String,
        internal val exception: AppException
    ) : CoordinateDetailEvent
}
