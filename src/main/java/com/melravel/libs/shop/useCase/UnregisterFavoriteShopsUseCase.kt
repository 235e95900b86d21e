/*
 * Unregisters favorite shops: each block call reads auth info from the auth service at that moment
 * and passes it, with the parameter's shop codes, to the shop repository.
 */
package com.melravel.libs.shop.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.shop.parameter.UnregisterFavoriteShopsParams
import com.melravel.libs.shop.repository.TcShopRepository

class UnregisterFavoriteShopsUseCase(
    private val authService: TcAuthService,
    private val shopRepository: TcShopRepository
) : TcUseCase<UnregisterFavoriteShopsParams, Unit>() {
    override suspend fun block(param: UnregisterFavoriteShopsParams) =
        shopRepository.unregisterFavoriteShops(
            userAuthInfo = authService.getTcUserAuthInfo(),
            shopCodes = param.shopCodes
        )
}
