/*
 * Height-search events mirror the brand ones: a sealed TcEvent whose only case, Error, carries an
 * AppException.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchCoordinateHeight

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed class CoordinateSearchCoordinateHeightEvent : TcEvent {

    data class Error(internal val exception: AppException) : CoordinateSearchCoordinateHeightEvent()
}
