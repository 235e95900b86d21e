/*
 * Builds the shop list for a search by cleaning the condition's code lists, requesting shops and
 * the user's favorite shop codes in parallel, then wrapping each shop with a favorite flag. Both
 * requests are children of one coroutine scope, so the result waits for both, and a failed shop
 * request fails the whole call.
 */
package com.melravel.app.modules.melravel.shop.useCase

import com.melravel.app.modules.melravel.shop.parameter.MsGetShopsParams
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.shop.constants.TcShopSortKey
import com.melravel.libs.shop.repository.TcShopRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.koin.core.annotation.Factory

/**
 * Fetches shops matching the search condition and marks the ones the user has favorited.
 */
@Factory
class MsGetShopsBaseUseCase(
    val shopRepository: TcShopRepository,
    val authService: TcAuthService,
) : TcUseCase<MsGetShopsParams, List<MsShop.Base>>() {
    override suspend fun block(param: MsGetShopsParams): List<MsShop.Base> {
        val condition = param.condition
        // Empty entries are dropped and duplicates merged, e.g. ["A", "", "A"] becomes {"A"}.
        val brandCodes = condition.brandCodes.filter { it.isNotEmpty() }.toSet()
        val prefectureCodes = condition.prefectureCodes.filter { it.isNotEmpty() }.toSet()
        // A null category list becomes an empty set.
        val categoryCodes = condition.categoryCodes?.filter { it.isNotEmpty() }?.toSet() ?: setOf()
        // A null name is passed on as an empty keyword.
        val keyword = condition.name ?: ""

        return coroutineScope {
            val getShopsAsync = async {
                // Only the keyword and the three code sets come from the condition; the other
                // arguments are fixed.
                shopRepository.getShops(
                    0,
                    null,
                    TcShopSortKey.DISPLAY_ORDER_ASC,
                    setOf(),
                    keyword,
                    brandCodes,
                    categoryCodes,
                    prefectureCodes,
                )
            }

            // Any failure while loading favorites falls back to no favorites
            val getFavoriteShopCodesAsync = async {
                runCatching {
                    // Auth info is needed to look up favorites, so an error getting it also yields
                    // the empty set.
                    val userAuthInfo = authService.getTcUserAuthInfo()

                    shopRepository.getFavoriteShops(userAuthInfo).map { shop ->
                        shop.code
                    }.toSet()
                }.getOrElse { setOf<String>() }
            }

            // Both requests already started above, so awaiting shops first does not serialize
            // them.
            val shops = getShopsAsync.await()
            val favoriteShopCodes = getFavoriteShopCodesAsync.await()

            // A shop is flagged only if its code is in the favorite set; with no favorites every
            // flag is false.
            shops.map { shop ->
                MsShop.Base(shop, isFavorite = favoriteShopCodes.contains(shop.code))
            }
        }
    }
}
