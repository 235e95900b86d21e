/*
 * Sends each requested item to the product repository's cart update in list order, using the
 * cached account's card id and the auth state's device id. Only the count returned by the last
 * call becomes the result's total item count.
 */
package com.melravel.app.modules.growthVerse.cart.useCase

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.growthVerse.cart.domain.GvCartInfo
import com.melravel.app.modules.growthVerse.cart.parameter.GvAddToCartParams
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

@Factory
class AddToCartUseCase(
    private val repository: GvProductRepository,
    private val authRepository: MsAuthRepository,
) : TcUseCase<GvAddToCartParams, GvCartInfo>() {

    override suspend fun block(param: GvAddToCartParams): GvCartInfo {
        // An empty list throws IllegalArgumentException, so the starting zero is never returned.
        require(param.items.isNotEmpty()) { "カート投入商品が指定されていません" }

        val accountInfo = authRepository.getCachedAccountInfo()
        val authState = authRepository.getAuthState()

        // Overwritten for each item, not summed.
        var cartInfo = 0
        param.items.forEach { item ->
            cartInfo = repository.updateCart(
                cardId = accountInfo.cardId,
                deviceId = authState.deviceId,
                productId = item.productId,
                variationId = item.variationId,
                count = item.count,
            )
        }
        return GvCartInfo(totalItemCount = cartInfo)
    }
}
