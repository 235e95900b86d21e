/*
 * Declares the shop operations that callers use without knowing where the data comes from:
 * listing, categories, detail, location search, prefectures and favorites. Favorites operations
 * are keyed by the caller's auth info.
 */
package com.melravel.libs.shop.repository

import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.core.dto.TcLocationDto
import com.melravel.libs.core.repository.base.TcRepository
import com.melravel.libs.shop.constants.TcPrefecture
import com.melravel.libs.shop.constants.TcShopSortKey
import com.melravel.libs.shop.dto.TcShopCategoryDto
import com.melravel.libs.shop.dto.TcShopDto

interface TcShopRepository: TcRepository {
    /**
     * Only sort has a default. Kotlin forbids overrides from redeclaring defaults, so every
     * implementation inherits TcShopSortKey.default.
     */
    suspend fun getShops(offset: Int, count: Int?, sort: TcShopSortKey = TcShopSortKey.default, brandCodes: Set<String>, shopKeyword: String?, carriedBrandCodes: Set<String>, shopCategoryCodes: Set<String>, prefectureCodes: Set<String>): List<TcShopDto.Base>
    suspend fun getShopCategoryMap(): Map<TcShopCategoryDto, List<TcShopDto>>
    suspend fun getShopDetail(shopCode: String): TcShopDto.Detail
    /**
     * Returns base TcShopDto rather than a subtype, unlike getShops and getShopsByLocation.
     */
    suspend fun getFavoriteShops(userAuthInfo: TcUserAuthInfoDto): List<TcShopDto>
    suspend fun getShopsByLocation(location: TcLocationDto): List<TcShopDto.ExLocation>
    /**
     * Codes are passed as a set, so each shop code is sent at most once.
     */
    suspend fun registerFavoriteShops(userAuthInfo: TcUserAuthInfoDto, shopCodes: Set<String>)
    suspend fun unregisterFavoriteShops(userAuthInfo: TcUserAuthInfoDto, shopCodes: Set<String>)
    suspend fun updateFavoriteShops(userAuthInfo: TcUserAuthInfoDto, shopCodes: Set<String>)
    suspend fun getPrefectures(brandCodes: Set<String>, carriedBrandCodes: Set<String>, shopCategoryCodes: Set<String>): List<TcPrefecture>
}
