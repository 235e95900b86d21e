package com.melravel.app.ui.components.screen.productDetails

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 reference. Name and signature must match onWriteReviewClicked on Base.
 */
internal class OnWriteReviewClicked(
    component: ProductDetailsComponent.Base
) : FunctionReferenceImpl(
    0,
    component,
    ProductDetailsComponent.Base::class.java,
    "onWriteReviewClicked",
    "onWriteReviewClicked()V",
    0
), () -> Unit {
    override fun invoke() {
        (receiver as ProductDetailsComponent.Base).onWriteReviewClicked()
    }
}
