/*
 * Forwards a no-argument call to onRetryClicked after casting the receiver to
 * CouponDetailComponent.Base.
 */
package com.melravel.app.ui.components.screen.couponDetail


internal class RetryClickedRef(
    private val receiver: Any?,
) : Function0<Unit> {
    override fun invoke() {
        (receiver as CouponDetailComponent.Base).onRetryClicked()
    }
}
