package com.melravel.app.ui.components.screen.productDetails

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnReviewRefineSearchClicked(
    component: ProductDetailsComponent.Base
) : FunctionReferenceImpl(
    0,
    component,
    ProductDetailsComponent.Base::class.java,
    "onReviewRefineSearchClicked",
    "onReviewRefineSearchClicked()V",
    0
), () -> Unit {
    /**
     * The cast cannot fail, because the constructor only accepts a ProductDetailsComponent.Base
     * receiver.
     */
    override fun invoke() {
        (receiver as ProductDetailsComponent.Base).onReviewRefineSearchClicked()
    }
}
