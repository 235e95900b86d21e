/*
 * The only case, Error, carries an AppException; as a data class, two errors compare equal when
 * their exceptions do.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchBrand

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed class CoordinateSearchBrandEvent : TcEvent {

    data class Error(internal val exception: AppException) : CoordinateSearchBrandEvent()
}
