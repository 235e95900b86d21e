/*
 * Removes the params' shop codes from the current user's favorites by passing them, with freshly
 * fetched auth info, to the shop repository in one call.
 */
package com.melravel.app.modules.melravel.shop.useCase

import com.melravel.app.modules.melravel.shop.parameter.MsUnregisterFavoriteShopsParams
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.shop.repository.TcShopRepository
import org.koin.core.annotation.Factory

/**
 * 매점 즐겨찾기 해제 UseCase
 */
@Factory
class MsUnregisterFavoriteShopsUseCase(
    private val authService: TcAuthService,

    private val shopRepository: TcShopRepository,
) : TcUseCase<MsUnregisterFavoriteShopsParams, Unit>() {
    /**
     * Auth info is fetched on each run, not at construction, so each call sends what the auth
     * service returns at that moment.
     */
    override suspend fun block(param: MsUnregisterFavoriteShopsParams) {
        shopRepository.unregisterFavoriteShops(
            userAuthInfo = authService.getTcUserAuthInfo(),
            shopCodes = param.shopCodes,
        )
    }
}
