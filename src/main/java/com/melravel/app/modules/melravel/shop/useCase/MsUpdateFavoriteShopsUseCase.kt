/*
 * Sends the shop codes found in all of the params' form groups to the shop repository's favorites
 * update, as one set together with the current user's auth info.
 */
package com.melravel.app.modules.melravel.shop.useCase

import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.app.modules.melravel.shop.parameter.MsUpdateFavoriteShopsParams
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.shop.repository.TcShopRepository
import org.koin.core.annotation.Factory

/**
 * 매점 즐겨찾기 수정 UseCase.
 */
@Factory
class MsUpdateFavoriteShopsUseCase(
    private val authService: TcAuthService,

    private val shopRepository: TcShopRepository,
    private val commonRepository: MsCommonRepository,
) : TcUseCase<MsUpdateFavoriteShopsParams, Unit>() {
    override suspend fun block(param: MsUpdateFavoriteShopsParams) {
        val userAuthInfo = authService.getTcUserAuthInfo()

        // Groups are flattened, entries with no shop or no code are dropped, and duplicates merge:
        // groups [A, B] and [A, no shop] give {A, B}, and no forms give an empty set.
        shopRepository.updateFavoriteShops(
            userAuthInfo = userAuthInfo,
            shopCodes = param.forms.values
                .flatten()
                .mapNotNull { it.shop?.code }
                .toSet(),
        )
    }
}
