/*
 * Refreshes a product detail's favorite state: one service call returns the member's favorite
 * variation and product IDs, and the detail's withAllFavoritesByVariationIds applies both and
 * returns the updated detail.
 */
package com.melravel.app.modules.growthVerse.product.useCase

import com.melravel.app.modules.growthVerse.product.parameter.GvRefreshProductDetailFavoritesParams
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class RefreshProductDetailFavoritesUseCase(
    private val gvProductService: GvProductService
) : TcUseCase<GvRefreshProductDetailFavoritesParams, GvProductDetail>() {

    override suspend fun block(param: GvRefreshProductDetailFavoritesParams): GvProductDetail {
        // The pair is destructured by position, so the first component must be the variation IDs
        // and the second the product IDs.
        val (variationFavoriteIds, productFavoriteIds) =
            gvProductService.getFavoriteVariationAndProductIdsForMember()
        return param.productDetail.withAllFavoritesByVariationIds(
            variationFavoriteIds,
            productFavoriteIds,
        )
    }
}
