/*
 * Sets or clears the favorite mark on a product for the current account. block reads the cached
 * account, resolves the variation id, and passes the account's cardId with the product fields to
 * GvProductRepository, returning its Boolean result unchanged.
 */
package com.melravel.app.modules.growthVerse.favorite.useCase

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.growthVerse.favorite.parameter.UpdateFavoriteProductParams
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class UpdateFavoriteProductUseCase(
    private val repository: GvProductRepository,
    private val authRepository: MsAuthRepository,
) : TcUseCase<UpdateFavoriteProductParams, Boolean>() {
    override suspend fun block(param: UpdateFavoriteProductParams): Boolean {
        // Takes the account from the cache instead of fetching it again; its cardId is sent as
        // efsCardId.
        val account = authRepository.getCachedAccountInfo()
        // variationId가 비어 있으면 productId 사용
        val variationId = param.variationId.ifBlank { param.productId }
        // A variationId of only spaces also falls back to productId, because ifBlank treats
        // whitespace as blank.
        return repository.updateFavoriteProduct(
            efsCardId = account.cardId,
            productId = param.productId,
            variationId = variationId,
            isFavorite = param.isFavorite,
        )
    }
}
