/*
 * Forwards a no-argument call to onRefreshClicked after casting the receiver to
 * CouponDetailComponent.Base.
 */
package com.melravel.app.ui.components.screen.couponDetail


internal class RefreshClickedRef(
    private val receiver: Any?,
) : Function0<Unit> {
    override fun invoke() {
        (receiver as CouponDetailComponent.Base).onRefreshClicked()
    }
}
