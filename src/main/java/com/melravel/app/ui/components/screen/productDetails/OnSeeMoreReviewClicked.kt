package com.melravel.app.ui.components.screen.productDetails

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnSeeMoreReviewClicked(
    component: ProductDetailsComponent.Base
) : FunctionReferenceImpl(
    0,
    component,
    ProductDetailsComponent.Base::class.java,
    "onSeeMoreReviewClicked",
    "onSeeMoreReviewClicked()V",
    0
), () -> Unit {
    /**
     * Forwards straight to the bound component and keeps no state between calls.
     */
    override fun invoke() {
        (receiver as ProductDetailsComponent.Base).onSeeMoreReviewClicked()
    }
}
