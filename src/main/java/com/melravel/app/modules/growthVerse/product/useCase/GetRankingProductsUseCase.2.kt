package com.melravel.app.modules.growthVerse.product.useCase

import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct

/**
 * Ranks are 1-based and continue after startRank. With startRank 20, the first product gets rank
 * 21. Brand name is null when hidden or blank.
 */
private fun List<GvProduct>.toRankingProducts(
    startRank: Int,
    showBrandName: Boolean
): List<GvRankingProduct> {
    return mapIndexed { index, product ->
        GvRankingProduct(
            productId = product.productId,
            rank = startRank + index + 1,
            title = product.itemTitle,
            imageUrl = product.itemImageUrl,
            itemPrice = product.itemPrice,
            specialPrice = product.itemSpecialPrice,
            priceOffRate = product.itemPriceOffRate,
            brandName = product.itemShopName.takeIf { showBrandName && it.isNotBlank() },
            saleText = product.saleText,
            isFavorite = product.isFavorite,
            isSoldOut = product.isSoldOut,
        )
    }
}
