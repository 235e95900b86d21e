/*
 * Builds a map from shop category to that category's shops, with each shop flagged by whether the
 * current user has it as a favorite. The user's favorite shop codes are fetched first; then each
 * key of the repository's category map is wrapped in TcShopCategory, and each shop is wrapped in
 * ExFavorite.
 */
package com.melravel.libs.shop.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.UseCase
import com.melravel.libs.shop.repository.TcShopRepository
import com.melravel.libs.shop.uiObject.TcShop.Base.ExFavorite
import com.melravel.libs.shop.uiObject.TcShopCategory

/**
 * 매장 조회 유즈 케이스 (카테고리 그룹화)
 */
class GetShopMapUseCase(
    private val authService: TcAuthService,
    private val shopRepository: TcShopRepository
) : UseCase<Void?, Map<TcShopCategory, List<ExFavorite>>>() {
    override suspend fun block(param: Void?): Map<TcShopCategory, List<ExFavorite>> {
        val user = authService.getTcUserAuthInfo()
        // The codes go into a set so each shop's favorite check is a set lookup, and duplicate
        // codes collapse into one entry.
        val favoriteShops = shopRepository.getFavoriteShops(user).map { it.code }.toSet()
        return shopRepository.getShopCategoryMap().mapKeys { TcShopCategory(it.key) }
            .mapValues { entry ->
                entry.value.map { dto -> ExFavorite(dto, favoriteShops.contains(dto.code)) }
            }
    }
}
