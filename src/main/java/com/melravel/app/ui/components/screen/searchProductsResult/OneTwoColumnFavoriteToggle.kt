/*
 * Binds one product to the favorite callback, giving a no-argument handler that passes productId
 * then variationId.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct

private class OneTwoColumnFavoriteToggle(
    private val onFavoriteToggle: (String, String) -> Unit,
    private val product: GvProduct
) : () -> Unit {

    override fun invoke() {
        onFavoriteToggle(product.productId, product.variationId)
    }
}
