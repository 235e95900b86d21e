/*
 * Fetches one chunk of user-to-item recommended products for a filter condition. It passes the
 * caller's parameters straight to GvProductSearchService.fetchUserToItemChunk with a fixed limit
 * of 100.
 */
package com.melravel.app.modules.growthVerse.search.useCase

import com.melravel.app.modules.growthVerse.search.service.GvProductSearchService
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class GetGvUserToItemRecommendChunkUseCase(
    private val productSearchService: GvProductSearchService,
) : TcUseCase<GetGvUserToItemRecommendChunkUseCase.Params, List<GvProduct>>() {

    /**
     * requestRank is passed through unchanged. Both display flags default to true when the caller
     * does not set them.
     */
    data class Params(
        val condition: ProductSearchCondition.Filter,
        val requestRank: Int,
        val showShopNameByDefault: Boolean = true,
        val useBrandNameForBeautyShop: Boolean = true,
    ) : TcParameter

    override suspend fun block(param: Params): List<GvProduct> {
        // The limit is fixed at 100 per call, the same chunk size GetGvProductsUseCase uses for
        // keyword search.
        return productSearchService.fetchUserToItemChunk(
            condition = param.condition,
            requestRank = param.requestRank,
            limited = 100,
            showShopNameByDefault = param.showShopNameByDefault,
            useBrandNameForBeautyShop = param.useBrandNameForBeautyShop,
        )
    }

}
