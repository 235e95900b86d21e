/*
 * Registers favorite shops the same way, fetching auth info afresh on every block call and handing
 * it with the shop codes to the repository; the Koin Factory annotation gives each injection a new
 * instance.
 */
package com.melravel.libs.shop.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.shop.parameter.UpdateFavoriteShopsParams
import com.melravel.libs.shop.repository.TcShopRepository

import org.koin.core.annotation.Factory

@Factory
class UpdateFavoriteShopsUseCase(
    private val authService: TcAuthService,
    private val shopRepository: TcShopRepository
) : TcUseCase<UpdateFavoriteShopsParams, Unit>() {
    override suspend fun block(param: UpdateFavoriteShopsParams) =
        shopRepository.updateFavoriteShops(
            userAuthInfo = authService.getTcUserAuthInfo(),
            shopCodes = param.shopCodes
        )
}
