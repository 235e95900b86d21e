package com.melravel.app.ui.components.screen.productDetails

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 reference that passes the review id string unchanged to onReviewHelpfulClicked.
 */
internal class OnReviewHelpfulClicked(
    component: ProductDetailsComponent.Base
) : FunctionReferenceImpl(
    1,
    component,
    ProductDetailsComponent.Base::class.java,
    "onReviewHelpfulClicked",
    "onReviewHelpfulClicked(Ljava/lang/String;)V",
    0
), (String) -> Unit {
    override fun invoke(reviewId: String) {
        (receiver as ProductDetailsComponent.Base).onReviewHelpfulClicked(reviewId)
    }
}
