/*
 * Declares the area sheet's one-shot event type, which wraps an AppException to report an error.
 */
package com.melravel.app.stateMachine.feature.weather.areaSheet

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface AreaSheetEvent : TcEvent {

    data class Error(
        internal val exception: AppException
    ) : AreaSheetEvent
}
