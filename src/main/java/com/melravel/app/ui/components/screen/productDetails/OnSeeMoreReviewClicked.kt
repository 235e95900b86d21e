/*
 * Wraps the product details component as a no-argument function that calls onSeeMoreReviewClicked.
 */
package com.melravel.app.ui.components.screen.productDetails


internal class OnSeeMoreReviewClicked(
    private val receiver: ProductDetailsComponent.Base,
) : () -> Unit {
    override fun invoke() {
        (receiver as ProductDetailsComponent.Base).onSeeMoreReviewClicked()
    }
}
