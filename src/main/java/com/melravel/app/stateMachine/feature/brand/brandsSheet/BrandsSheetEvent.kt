/*
 * Defines one-off brand sheet events; Error carries the AppException that caused a failure.
 */
package com.melravel.app.stateMachine.feature.brand.brandsSheet

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

interface BrandsSheetEvent: TcEvent {
    data class Error(internal val exception: AppException): BrandsSheetEvent
}
