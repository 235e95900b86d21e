/*
 * Updates the favorite flag on a plain product list: the member's favorite product IDs are fetched
 * once, and each product is rebuilt with isFavorite true only if its productId is in that set.
 */
package com.melravel.app.modules.growthVerse.product.useCase

import com.melravel.app.modules.growthVerse.product.parameter.GvRefreshProductFavoriteParams
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class RefreshProductFavoritesUseCase(
    private val gvProductService: GvProductService
) : TcUseCase<GvRefreshProductFavoriteParams, List<GvProduct>>() {

    override suspend fun block(param: GvRefreshProductFavoriteParams): List<GvProduct> {
        val favoriteProductIds = gvProductService.getFavoriteProductIdsForMember()
        // Keeps the input order and size, so an empty list gives an empty result.
        return param.products.map { product ->
            product.copy(isFavorite = product.productId in favoriteProductIds)
        }
    }
}
