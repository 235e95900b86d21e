/*
 * Turns the coupon-expired modal's show, close and OK callbacks into System events, each passed to
 * the owner's onEmit lambda.
 */
package com.melravel.app.ui.components.modal.couponExpired

import com.arkivanov.decompose.ComponentContext

/**
 * Keeps no state of its own; lifecycle and other context calls go to the wrapped ComponentContext.
 */
class DefaultCouponExpiredComponent(
    context: ComponentContext,
    override val title: String,
    override val message: String?,
    private val onEmit: (CouponExpiredComponentEvent) -> (Unit),
) : CouponExpiredComponent, ComponentContext by (context) {
    override fun onShowClicked() {
        onEmit(CouponExpiredComponentEvent.System.Show)
    }

    override fun onCloseClicked() {
        onEmit(CouponExpiredComponentEvent.System.Close)
    }

    override fun onOKClicked() {
        onEmit(CouponExpiredComponentEvent.System.OK)
    }

}
