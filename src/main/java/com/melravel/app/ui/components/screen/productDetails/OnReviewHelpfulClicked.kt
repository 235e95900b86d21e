/*
 * Wraps the product details component as a function that passes a review id to
 * onReviewHelpfulClicked.
 */
package com.melravel.app.ui.components.screen.productDetails


internal class OnReviewHelpfulClicked(
    private val receiver: ProductDetailsComponent.Base,
) : (String) -> Unit {
    override fun invoke(reviewId: String) {
        (receiver as ProductDetailsComponent.Base).onReviewHelpfulClicked(reviewId)
    }
}
