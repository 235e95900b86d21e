package com.melravel.app.ui.components.screen.productDetails

import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail

/**
 * 찜 토글 핸들러.
 *
 * 표시 중인 variation 또는 그 id가 없으면 아무것도 하지 않는다.
 */
internal class FavoriteToggleHandler(
    private val displayVariation: GvProductDetail.Variation?,
    private val component: ProductDetailsComponent.Base,
) : () -> Unit {
    override fun invoke() {
        // The variation is fixed at construction, so later display changes are not seen here.
        displayVariation?.productVariationId?.let(component::onFavoriteToggle)
    }
}
