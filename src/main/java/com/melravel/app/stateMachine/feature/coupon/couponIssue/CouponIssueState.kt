/*
 * Idle is the start, Executing runs one issue call, Stable follows each finished attempt.
 */
package com.melravel.app.stateMachine.feature.coupon.couponIssue

import com.melravel.libs.ui.stateManagement.TcState

sealed interface CouponIssueState: TcState {
    data object Idle: CouponIssueState

    data object Executing: CouponIssueState

    data object Stable: CouponIssueState
}
