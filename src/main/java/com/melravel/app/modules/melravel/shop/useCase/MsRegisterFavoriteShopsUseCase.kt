/*
 * Adds the params' shop codes to the current user's favorites by passing them, with auth info
 * fetched from the auth service, to the shop repository.
 */
package com.melravel.app.modules.melravel.shop.useCase

import com.melravel.app.modules.melravel.shop.parameter.MsRegisterFavoriteShopsParams
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.shop.repository.TcShopRepository
import org.koin.core.annotation.Factory

/**
 * 매점 즐겨찾기 추가 UseCase
 */
@Factory
class MsRegisterFavoriteShopsUseCase(
    private val authService: TcAuthService,

    private val shopRepository: TcShopRepository,
) : TcUseCase<MsRegisterFavoriteShopsParams, Unit>() {
    /**
     * Auth info is fetched on each run, not at construction, so each call sends what the auth
     * service returns at that moment.
     */
    override suspend fun block(param: MsRegisterFavoriteShopsParams) {
        shopRepository.registerFavoriteShops(
            userAuthInfo = authService.getTcUserAuthInfo(),
            shopCodes = param.shopCodes,
        )
    }
}
