/*
 * Wraps the product details component as a no-argument function that calls
 * onRetryBelowFoldContent.
 */
package com.melravel.app.ui.components.screen.productDetails


internal class OnRetryBelowFoldContent(
    private val receiver: ProductDetailsComponent.Base,
) : () -> Unit {
    override fun invoke() {
        (receiver as ProductDetailsComponent.Base).onRetryBelowFoldContent()
    }
}
