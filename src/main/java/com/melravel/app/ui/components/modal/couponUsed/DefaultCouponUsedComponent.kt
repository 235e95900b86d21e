/*
 * Turns each alert callback into one CouponUsedComponentEvent.System event passed to onEmit and
 * keeps no state of its own.
 */
package com.melravel.app.ui.components.modal.couponUsed

import com.arkivanov.decompose.ComponentContext

class DefaultCouponUsedComponent(
    context: ComponentContext,
    private val onEmit: (CouponUsedComponentEvent) -> Unit,
) : CouponUsedComponent, ComponentContext by context {
    /**
     * CouponUsedContent calls this when the alert first composes, not on a tap, despite the name.
     */
    override fun onShowClicked() {
        onEmit(CouponUsedComponentEvent.System.Show)
    }

    override fun onCloseClicked() {
        onEmit(CouponUsedComponentEvent.System.Close)
    }

    override fun onOKClicked() {
        onEmit(CouponUsedComponentEvent.System.OK)
    }
}
