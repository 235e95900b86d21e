/*
 * Wraps the product details component as a function that hands a related product whose favorite
 * button was toggled to onToggleRelatedProductFavoriteButton.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct

internal class OnToggleRelatedProductFavoriteButton(
    private val receiver: ProductDetailsComponent.Base,
) : (GvRankingProduct) -> Unit {
    override fun invoke(product: GvRankingProduct) {
        (receiver as ProductDetailsComponent.Base).onToggleRelatedProductFavoriteButton(product)
    }
}
