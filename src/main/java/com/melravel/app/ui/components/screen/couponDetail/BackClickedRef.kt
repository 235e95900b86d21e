package com.melravel.app.ui.components.screen.couponDetail

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BackClickedRef(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, CouponDetailComponent.Base::class.java,
        "onBackClicked", "onBackClicked()V", 0,
    ),
    Function0<Unit> {
    /**
     * Calls onBackClicked on the receiver; a non-Base receiver throws ClassCastException.
     */
    override fun invoke() {
        (receiver as CouponDetailComponent.Base).onBackClicked()
    }
}
