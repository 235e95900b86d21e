/*
 * Fetches one page of ranking products with favorite flags from the product service and turns each
 * one into a ranked display item. Rank numbers continue from the request offset, so consecutive
 * pages number consecutively.
 */
package com.melravel.app.modules.growthVerse.product.useCase

import com.melravel.app.modules.growthVerse.product.parameter.GvGetRankingProductsParams
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct

/**
 * 랭킹 상품 목록(페이징) 조회 유즈케이스
 */
@Factory
class GetRankingProductsUseCase(
    private val productService: GvProductService,
) : TcUseCase<GvGetRankingProductsParams, List<GvRankingProduct>>() {

    override suspend fun block(param: GvGetRankingProductsParams): List<GvRankingProduct> {
        val newProducts = productService.getProductListWithFavorites(param.request, param.location)

        // 요청 offset을 0 이상의 시작 순위 값으로 변환
        val offset = (param.request.offset - 1).coerceAtLeast(0)
        // The offset is treated as one-based. Offset 0 or 1 gives a start of 0, so ranks begin at
        // 1, and offset 21 gives a start of 20, so ranks run 21, 22 and onward.
        val result = newProducts.toRankingProducts(offset, param.showBrandName)

        return result
    }
}

private fun List<GvProduct>.toRankingProducts(
    startRank: Int,
    showBrandName: Boolean
): List<GvRankingProduct> {
    // Rank is startRank plus the zero-based index plus one. The shop name is null unless
    // showBrandName is true and the name is not blank.
    return mapIndexed { index, product ->
        GvRankingProduct(
            productId = product.productId,
            rankNo = startRank + index + 1,
            productName = product.itemTitle,
            productImageUrl = product.itemImageUrl,
            price = product.itemPrice,
            discountedPrice = product.itemSpecialPrice,
            discountRatio = product.itemPriceOffRate,
            shopName = product.itemShopName.takeIf { showBrandName && it.isNotBlank() },
            saleText = product.saleText,
            isFavorite = product.isFavorite,
            isSoldOut = product.isSoldOut,
        )
    }
}
