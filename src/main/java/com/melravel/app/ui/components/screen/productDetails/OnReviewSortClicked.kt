/*
 * Wraps the product details component as a no-argument function that calls onReviewSortClicked.
 */
package com.melravel.app.ui.components.screen.productDetails


internal class OnReviewSortClicked(
    private val receiver: ProductDetailsComponent.Base,
) : () -> Unit {
    override fun invoke() {
        (receiver as ProductDetailsComponent.Base).onReviewSortClicked()
    }
}
