/*
 * Binds a product and its transition key to the click callback, giving a no-argument handler that
 * passes productId, itemImageUrl and uniqueTransitionKey in that order.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct

private class TwoColumnProductClick(
    private val onProductClicked: (String, String, String) -> Unit,
    private val product: GvProduct,
    private val uniqueTransitionKey: String
) : () -> Unit {

    override fun invoke() {
        onProductClicked(
            product.productId,
            product.itemImageUrl,
            uniqueTransitionKey
        )
    }
}
