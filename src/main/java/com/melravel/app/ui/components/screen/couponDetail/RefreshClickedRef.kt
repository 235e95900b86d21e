package com.melravel.app.ui.components.screen.couponDetail

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RefreshClickedRef(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, CouponDetailComponent.Base::class.java,
        "onRefreshClicked", "onRefreshClicked()V", 0,
    ),
    Function0<Unit> {
    /**
     * Calls onRefreshClicked on the receiver; a receiver that is not Base throws
     * ClassCastException.
     */
    override fun invoke() {
        (receiver as CouponDetailComponent.Base).onRefreshClicked()
    }
}
