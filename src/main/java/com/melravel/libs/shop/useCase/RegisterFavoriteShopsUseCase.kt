/*
 * Registers the given shop codes as favorites for the current user, passing the user's auth info
 * and the codes to the repository in one call.
 */
package com.melravel.libs.shop.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.shop.parameter.RegisterFavoriteShopsParams
import com.melravel.libs.shop.repository.TcShopRepository

/**
 * 관심 매장 등록 유스케이스
 */
class RegisterFavoriteShopsUseCase(
    private val authService: TcAuthService,
    private val shopRepository: TcShopRepository
) : TcUseCase<RegisterFavoriteShopsParams, Unit>() {
    /**
     * block catches nothing, so an error from the auth lookup or the repository call leaves it
     * unhandled.
     */
    override suspend fun block(param: RegisterFavoriteShopsParams) {
        shopRepository.registerFavoriteShops(
            authService.getTcUserAuthInfo(),
            param.shopCodes
        )
    }
}
