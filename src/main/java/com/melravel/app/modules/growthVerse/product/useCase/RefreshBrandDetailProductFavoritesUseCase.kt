/*
 * Updates the favorite flag on the three product lists of a brand detail screen to match the
 * member's current favorites. Within each call it fetches the favorite product IDs once from
 * GvProductService. It then rebuilds every product in the ranking, new arrival and for-you lists
 * with isFavorite set by whether its productId is in that set, keeping list order and the other
 * fields.
 */
package com.melravel.app.modules.growthVerse.product.useCase

import com.melravel.app.modules.growthVerse.product.parameter.GvRefreshBrandDetailProductFavoritesParams
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.app.modules.growthVerse.product.uiObject.GvRefreshBrandProductFavoritesResult
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class RefreshBrandDetailProductFavoritesUseCase(
    private val gvProductService: GvProductService
) : TcUseCase<GvRefreshBrandDetailProductFavoritesParams, GvRefreshBrandProductFavoritesResult>() {

    override suspend fun block(
        param: GvRefreshBrandDetailProductFavoritesParams
    ): GvRefreshBrandProductFavoritesResult {
        // All three lists are checked against this one result, so they stay consistent with each
        // other.
        val favoriteProductIds = gvProductService.getFavoriteProductIdsForMember()
        return GvRefreshBrandProductFavoritesResult(
            rankingProducts = param.rankingProducts.map { product ->
                product.copy(isFavorite = product.productId in favoriteProductIds)
            },
            newArrivalProducts = param.newArrivalProducts.map { product ->
                product.copy(isFavorite = product.productId in favoriteProductIds)
            },
            forYouProducts = param.forYouProducts.map { product ->
                product.copy(isFavorite = product.productId in favoriteProductIds)
            },
        )
    }
}
