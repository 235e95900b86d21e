/*
 * Event the brand overview screen emits to report a failure, carried as an AppException.
 */
package com.melravel.app.stateMachine.feature.brand.brandOverview

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

internal sealed interface BrandOverviewEvent : TcEvent {
    data class Error(
        internal val exception: AppException,
    ): BrandOverviewEvent
}
