package com.melravel.app.ui.components.screen.productDetails

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnReviewLikeClicked(
    component: ProductDetailsComponent.Base
) : FunctionReferenceImpl(
    1,
    component,
    ProductDetailsComponent.Base::class.java,
    "onReviewLikeClicked",
    "onReviewLikeClicked(Ljava/lang/String;)V",
    0
), (String) -> Unit {
    /**
     * The review id is forwarded as given. Empty or unknown ids are left to the component.
     */
    override fun invoke(reviewId: String) {
        (receiver as ProductDetailsComponent.Base).onReviewLikeClicked(reviewId)
    }
}
