/*
 * Turns repository calls into remote data-source calls. Each method builds a request object from
 * its arguments, turning sets into lists. It then suspends on the matching remote call and maps
 * the response item into DTOs. For favorites, prefectures and per-category shops, a null list from
 * the server becomes an empty result instead of an error. The class keeps no state beyond the
 * injected data source, so its methods can be called in any order and concurrently.
 */
package com.melravel.libs.shop.repository

import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.core.dto.TcLocationDto
import com.melravel.libs.shop.constants.TcPrefecture
import com.melravel.libs.shop.constants.TcShopSortKey
import com.melravel.libs.shop.dataSource.remote.TcShopRemoteDataSource
import com.melravel.libs.shop.dto.TcShopCategoryDto
import com.melravel.libs.shop.dto.TcShopDto
import com.melravel.libs.shop.request.GetFavoriteShopsRequest
import com.melravel.libs.shop.request.GetPrefecturesRequest
import com.melravel.libs.shop.request.GetShopDetailRequest
import com.melravel.libs.shop.request.GetShopsByLocationRequest
import com.melravel.libs.shop.request.GetShopsRequest
import com.melravel.libs.shop.responseItem.TcShopCategories
import com.melravel.libs.shop.request.RegisterFavoriteShopsRequest
import com.melravel.libs.shop.request.UnregisterFavoriteShopsRequest
import com.melravel.libs.shop.request.UpdateFavoriteShopsRequest

import org.koin.core.annotation.Factory

@Factory
internal class DefaultTcShopRepository (
    private val remoteDataSource: TcShopRemoteDataSource
): TcShopRepository {

    override suspend fun getShops(offset: Int, count: Int?, sort: TcShopSortKey, brandCodes: Set<String>, shopKeyword: String?, carriedBrandCodes: Set<String>, shopCategoryCodes: Set<String>, prefectureCodes: Set<String>): List<TcShopDto.Base> {
        // The sort key goes out as its value. Each set goes out in its iteration order, so
        // setOf("b", "a") is sent as ["b", "a"].
        val request = GetShopsRequest(
            count = count,
            offset = offset,
            sort = sort.value,
            brandCodes = brandCodes.toList(),
            carriedBrandCodes = carriedBrandCodes.toList(),
            categoryCodes = shopCategoryCodes.toList(),
            prefectureCodes = prefectureCodes.toList(),
            shopKeyword = shopKeyword
        )
        // Mapping keeps the server's order, and an empty item list gives an empty result.
        return remoteDataSource.getShops(request = request).item.map { it.toDto() }
    }

    override suspend fun getShopCategoryMap(): Map<TcShopCategoryDto, List<TcShopDto>> {
        // The response item is cast to TcShopCategories, and the call throws if it is any other
        // type. The map keeps insertion order, so categories stay in response order.
        val result = mutableMapOf<TcShopCategoryDto, List<TcShopDto>>()
        (remoteDataSource.getShopCategories().item as TcShopCategories).shopCategories.forEach {
            // A category whose shops are null maps to an empty list. If two categories produce
            // equal DTOs, the later one's shops replace the earlier one's.
            result[it.toDto()] = (it.shops ?: listOf()).map { shop -> shop.toDto() }
        }
        return result
    }

    override suspend fun getShopDetail(shopCode: String): TcShopDto.Detail {
        val request = GetShopDetailRequest(shopCode = shopCode)
        // There is no null handling here, so the response item must be present.
        return remoteDataSource.getShopDetail(request = request).item.toDto()
    }

    override suspend fun getFavoriteShops(userAuthInfo: TcUserAuthInfoDto): List<TcShopDto> {
        // Only the device id is taken from the auth info.
        val request = GetFavoriteShopsRequest(deviceId = userAuthInfo.deviceId)
        return (remoteDataSource.getFavoriteShops(request = request).item ?: listOf()).map { it.toDto() }
    }

    override suspend fun getShopsByLocation(location: TcLocationDto): List<TcShopDto.ExLocation> {
        val request = GetShopsByLocationRequest(location)
        return remoteDataSource.getShopsByLocation(request = request).item.map { it.toDto() }
    }

    override suspend fun registerFavoriteShops(userAuthInfo: TcUserAuthInfoDto, shopCodes: Set<String>) {
        val request = RegisterFavoriteShopsRequest(deviceId = userAuthInfo.deviceId, shopCodes = shopCodes.toList())
        // The remote result is discarded, and any exception from the call reaches the caller
        // unchanged, as in the two methods below.
        remoteDataSource.registerFavoriteShops(request = request)
    }

    override suspend fun unregisterFavoriteShops(userAuthInfo: TcUserAuthInfoDto, shopCodes: Set<String>) {
        val request = UnregisterFavoriteShopsRequest(deviceId = userAuthInfo.deviceId, shopCodes = shopCodes.toList())
        remoteDataSource.unregisterFavoriteShops(request = request)
    }

    override suspend fun updateFavoriteShops(userAuthInfo: TcUserAuthInfoDto, shopCodes: Set<String>) {
        val request = UpdateFavoriteShopsRequest(deviceId = userAuthInfo.deviceId, shopCodes = shopCodes.toList())
        remoteDataSource.updateFavoriteShops(request = request)
    }

    override suspend fun getPrefectures(brandCodes: Set<String>, carriedBrandCodes: Set<String>, shopCategoryCodes: Set<String>): List<TcPrefecture> {
        val request = GetPrefecturesRequest(
            brandCodes = brandCodes.toList(),
            carriedBrandCodes = carriedBrandCodes.toList(),
            shopCategoryCodes = shopCategoryCodes.toList()
        )
        // A null item gives an empty list rather than a failure.
        return (remoteDataSource.getPrefectures(request = request).item ?: listOf()).map { it.toDto() }
    }
}
