/*
 * Declares events the municipality sheet can send; its only case, Error, wraps an AppException.
 */
package com.melravel.app.stateMachine.feature.weather.municipalitySheet

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface MunicipalitySheetEvent: TcEvent {
    data class Error(internal val exception: AppException): MunicipalitySheetEvent
}
