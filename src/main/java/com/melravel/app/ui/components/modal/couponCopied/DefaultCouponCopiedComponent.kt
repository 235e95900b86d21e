/*
 * Turns each copied-coupon button callback into an event for the parent-supplied onEmit lambda,
 * delegating ComponentContext members to the given context.
 */
package com.melravel.app.ui.components.modal.couponCopied

import com.arkivanov.decompose.ComponentContext

class DefaultCouponCopiedComponent(
    context: ComponentContext,
    override val code: String,
    private val onEmit: (CouponCopiedComponentEvent) -> Unit
) : CouponCopiedComponent,
    ComponentContext by context {

    override fun onOKClicked() {
        onEmit(CouponCopiedComponentEvent.System.OK)
    }

    override fun onCloseClicked() {
        onEmit(CouponCopiedComponentEvent.System.Close)
    }
}
