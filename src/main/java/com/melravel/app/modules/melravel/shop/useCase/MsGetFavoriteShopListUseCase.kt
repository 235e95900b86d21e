/*
 * Loads the user's favorite shops and turns each into a favorite-flagged select item with full
 * details. The favorites list is fetched first, using the auth info from the auth service. Then
 * one detail request per shop runs concurrently inside a coroutine scope.
 */
package com.melravel.app.modules.melravel.shop.useCase

import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.shop.repository.TcShopRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.koin.core.annotation.Factory

@Factory
class MsGetFavoriteShopListUseCase(
    private val authService: TcAuthService,
    private val shopRepository: TcShopRepository,
) : TcUseCaseNoParam<List<MsShop.ExSelect>>() {
    override suspend fun block(): List<MsShop.ExSelect> = coroutineScope {
        shopRepository.getFavoriteShops(authService.getTcUserAuthInfo())
            .map { dto ->
                async {
                    // Every result is marked favorite because it comes from the favorites list.
                    // awaitAll keeps the list's order, and the whole call fails if any detail
                    // request throws.
                    MsShop.ExSelect(dtoDetail = shopRepository.getShopDetail(shopCode = dto.code), isFavorite = true)
                }
            }
            .awaitAll()
    }
}
