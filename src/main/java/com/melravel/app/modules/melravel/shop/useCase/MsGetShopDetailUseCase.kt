/*
 * Loads one shop's detail by code and flags whether it is among the current user's favorites,
 * returning both as an ExSelect. A failure fetching the detail propagates, while a failure in the
 * auth or favorites lookup only makes the shop count as not favorite.
 */
package com.melravel.app.modules.melravel.shop.useCase

import com.melravel.app.modules.melravel.shop.parameter.MsGetShopDetailParams
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.shop.repository.TcShopRepository

import org.koin.core.annotation.Factory

@Factory
class MsGetShopDetailUseCase(
    private val shopRepository: TcShopRepository,
    private val authService: TcAuthService
) : TcUseCase<MsGetShopDetailParams, MsShop.ExSelect>() {

    override suspend fun block(param: MsGetShopDetailParams): MsShop.ExSelect {
        val detail = shopRepository.getShopDetail(param.shopCode)

        // 즐겨찾기 목록 조회, 실패 시 빈 Set 으로 폴백
        val favoriteCodes: Set<String> = runCatching {
            val authInfo = authService.getTcUserAuthInfo()
            shopRepository.getFavoriteShops(authInfo).map { it.code }.toSet()
        }.getOrDefault(emptySet())

        // The flag is checked against the code in the returned detail, not the requested shopCode.
        return MsShop.ExSelect(
            detail,
            detail.code in favoriteCodes,
        )
    }
}
