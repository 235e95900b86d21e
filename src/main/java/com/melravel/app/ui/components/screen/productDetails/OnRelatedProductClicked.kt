/*
 * Wraps the product details component as a three-argument function that forwards a tapped related
 * product, its module type and request time to onRelatedProductClicked.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct

internal class OnRelatedProductClicked(
    private val receiver: ProductDetailsComponent.Base,
) : Function3<GvRankingProduct, String, String, Unit> {
    override fun invoke(product: GvRankingProduct, moduleType: String, requestedAt: String) {
        (receiver as ProductDetailsComponent.Base).onRelatedProductClicked(product, moduleType, requestedAt)
    }
}
