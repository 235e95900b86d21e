/*
 * Returns true only when the captured Stable state is the Refreshing subtype, so one instance
 * always gives the same answer.
 */
package com.melravel.app.ui.components.screen.couponDetail

import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailState


internal class IsRefreshingCheck(
    private val state: CouponDetailState.Stable,
) : Function0<Boolean> {
    override fun invoke(): Boolean =
        state is CouponDetailState.Stable.Refreshing
}
