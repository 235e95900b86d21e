package com.melravel.app.ui.components.screen.productDetails

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0, no arguments. The signature string must name the Base method exactly.
 */
internal class OnReviewSortClicked(
    component: ProductDetailsComponent.Base
) : FunctionReferenceImpl(
    0,
    component,
    ProductDetailsComponent.Base::class.java,
    "onReviewSortClicked",
    "onReviewSortClicked()V",
    0
), () -> Unit {
    override fun invoke() {
        (receiver as ProductDetailsComponent.Base).onReviewSortClicked()
    }
}
