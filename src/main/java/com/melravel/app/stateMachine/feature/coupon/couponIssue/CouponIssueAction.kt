/*
 * Execute is the only action; it restarts coupon issuing from Stable.
 */
package com.melravel.app.stateMachine.feature.coupon.couponIssue

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface CouponIssueAction: TcAction {
    data object Execute: CouponIssueAction
}
