/*
 * Closed set of TcEvent outputs for the coupon list: Error wraps an AppException, and Reset
 * carries nothing.
 */
package com.melravel.app.stateMachine.feature.coupon.coupons

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface CouponsEvent: TcEvent {
    data class Error(
        internal val exception: AppException
    ): CouponsEvent

    data object Reset : CouponsEvent
}
