/*
 * Fetches the user's favourite shops and reduces them to shop codes. The parameter is not used.
 */
package com.melravel.libs.shop.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.UseCase
import com.melravel.libs.shop.repository.TcShopRepository

/**
 * お気に入り取得ユースケース
 *
 * お気に入り店舗のコードをAPIから取得します
 */
class GetFavoriteShopCodesUseCase(
    private val authService: TcAuthService,
    private val shopRepository: TcShopRepository,
) : UseCase<Void?, Set<String>>() {

    override suspend fun block(param: Void?): Set<String> {
        // The auth info is fetched first because the repository call takes it.
        val tcUserAuthInfoDto = authService.getTcUserAuthInfo()
        val result = shopRepository.getFavoriteShops(
            userAuthInfo = tcUserAuthInfoDto
        ).map {
            it.code
        }
        // Converting to a set drops duplicates, so two entries with code "A" give {"A"}.
        return result.toSet()

    }
}
