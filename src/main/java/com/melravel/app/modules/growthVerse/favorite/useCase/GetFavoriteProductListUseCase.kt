/*
 * Fetches favorite products for a caller-supplied request and reduces each one to its product and
 * variation ids. The result is wrapped in GvFavoriteProductListInfo with the list size as the
 * count. No auth check is done here; the request goes straight to the repository.
 */
package com.melravel.app.modules.growthVerse.favorite.useCase

import com.melravel.app.modules.growthVerse.favorite.domain.GvFavoriteProductListInfo
import com.melravel.app.modules.growthVerse.favorite.dto.GvFavoriteProductDto
import com.melravel.app.modules.growthVerse.favorite.request.GvGetFavoriteProductListRequest
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class GetFavoriteProductListUseCase(
    private val repository: GvProductRepository,
) : TcUseCase<GvGetFavoriteProductListRequest, GvFavoriteProductListInfo>() {

    override suspend fun block(param: GvGetFavoriteProductListRequest): GvFavoriteProductListInfo {
        val items = repository.getFavoriteProducts(param)
        val dtoItems = items.map { GvFavoriteProductDto(it.productId, it.productVariationId) }
        return GvFavoriteProductListInfo.fromDto(dtoItems, dtoItems.size)
    }
}
