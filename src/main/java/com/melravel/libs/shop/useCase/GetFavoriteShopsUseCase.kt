/*
 * Loads the user's favourite shops and wraps each one as an ExFavorite. The parameter is ignored,
 * and the auth info is fetched before the repository call.
 */
package com.melravel.libs.shop.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.UseCase
import com.melravel.libs.shop.repository.TcShopRepository
import com.melravel.libs.shop.uiObject.TcShop

/**
 * お気に入り店舗の取得ユースケース
 */
class GetFavoriteShopsUseCase(
    private val authService: TcAuthService,
    private val shopRepository: TcShopRepository,
) : UseCase<Void?, List<TcShop.Base.ExFavorite>>() {

    override suspend fun block(param: Void?): List<TcShop.Base.ExFavorite> {
        val tcUserAuthInfoDto = authService.getTcUserAuthInfo()
        val result = shopRepository.getFavoriteShops(
            userAuthInfo = tcUserAuthInfoDto
        )
        return result.map {
            // Every item gets true because each shop in this list came from the favourites query.
            // The repository's order is kept.
            TcShop.Base.ExFavorite(it, true)
        }
    }
}
