/*
 * Backs the before-use-start coupon modal by turning each of its three callbacks into one System
 * event passed to the owner's onEmit.
 */
package com.melravel.app.ui.components.modal.couponUnavailableBeforeUseStart

import com.arkivanov.decompose.ComponentContext

class DefaultCouponUnavailableBeforeUseStartComponent(
    context: ComponentContext,
    override val title: String,
    override val message: String?,
    private val onEmit: (CouponUnavailableBeforeUseStartComponentEvent) -> (Unit),
) : CouponUnavailableBeforeUseStartComponent, ComponentContext by (context) {
    /**
     * Called from the content's LaunchedEffect, so Show is emitted once each time the modal enters
     * composition.
     */
    override fun onShowClicked() {
        onEmit(CouponUnavailableBeforeUseStartComponentEvent.System.Show)
    }

    override fun onCloseClicked() {
        onEmit(CouponUnavailableBeforeUseStartComponentEvent.System.Close)
    }

    override fun onOKClicked() {
        onEmit(CouponUnavailableBeforeUseStartComponentEvent.System.OK)
    }

}
