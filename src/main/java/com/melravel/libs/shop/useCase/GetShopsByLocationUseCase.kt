/*
 * Finds shops near a search point and returns them with a distance label and a favorite flag,
 * together with the position the distances were measured from. block turns the search parameters
 * into a location DTO and a user position. createResultFromApi then loads favorites and nearby
 * shops, wraps each shop as ExLocation and fills in its distance text and favorite state.
 */
package com.melravel.libs.shop.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.dto.TcLocationDto
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.shop.parameter.TcSearchShopParams
import com.melravel.libs.shop.repository.TcShopRepository
import com.melravel.libs.shop.uiObject.TcGetShopsByLocationResult
import com.melravel.libs.shop.uiObject.TcShop.ExLocation
import com.melravel.libs.shop.util.calculateDistanceInKilometers

import org.koin.core.annotation.Factory

@Factory
class GetShopsByLocationUseCase(
    private val shopRepository: TcShopRepository,
    private val authService: TcAuthService
) : TcUseCase<TcSearchShopParams, TcGetShopsByLocationResult>() {

    override suspend fun block(param: TcSearchShopParams): TcGetShopsByLocationResult {
        // A null location throws NullPointerException before any repository call. The first
        // component of the destructured location becomes latitude and the second becomes
        // longitude.
        val (latitude, longitude) = param.location!!
        val locationDto = TcLocationDto(latitude, longitude)
        // When no separate user position is given, distances are measured from the search point
        // itself.
        val userLocation = param.userLocation ?: TcLocation(locationDto)
        return createResultFromApi(locationDto, userLocation)
    }

    private suspend fun createResultFromApi(
        location: TcLocationDto,
        userLocation: TcLocation
    ): TcGetShopsByLocationResult {
        // Favorites are optional: any failure falls back to no favorites
        val favoriteShops = runCatching {
            shopRepository.getFavoriteShops(
                authService.getTcUserAuthInfo()
            ).map { it.code }.toSet()
        }.getOrDefault(emptySet())

        return shopRepository.getShopsByLocation(location)
            .map { ExLocation(it) }
            .map {
                it.copy(
                    distanceText = it.resolveDistanceText(userLocation),
                    isFavorite = favoriteShops.contains(it.code)
                )
            }.let {
                TcGetShopsByLocationResult(it, userLocation)
            }
    }
}

/**
 * The label is whatever calculateDistanceInKilometers returns with "km" appended, and no rounding
 * is done here; for example, a result of 1.5 gives "1.5km".
 */
private fun ExLocation.resolveDistanceText(from: TcLocation): String {
    return "${calculateDistanceInKilometers(from, this.location)}km"
}
