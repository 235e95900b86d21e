package com.melravel.app.ui.components.screen.couponDetail

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CouponUseAtShopRef(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, CouponDetailComponent.Base::class.java,
        "onCouponUseAtShop", "onCouponUseAtShop()V", 0,
    ),
    Function0<Unit> {
    /**
     * Calls onCouponUseAtShop on the receiver; a receiver that is not Base throws
     * ClassCastException.
     */
    override fun invoke() {
        (receiver as CouponDetailComponent.Base).onCouponUseAtShop()
    }
}
