package com.melravel.app.ui.components.screen.couponDetail

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RetryClickedRef(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, CouponDetailComponent.Base::class.java,
        "onRetryClicked", "onRetryClicked()V", 0,
    ),
    Function0<Unit> {
    /**
     * Calls onRetryClicked on the receiver; a receiver that is not Base throws ClassCastException.
     */
    override fun invoke() {
        (receiver as CouponDetailComponent.Base).onRetryClicked()
    }
}
