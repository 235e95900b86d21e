/*
 * Lists every input the weather page state machine accepts: lifecycle triggers, weather lookups by
 * address, coordinates or current location, selection updates, favorite changes and tap tracking.
 * Because the interface is sealed, a when over these actions can be exhaustive.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface WeatherPageAction : TcAction {
    /**
     * Data objects give these parameterless actions a readable toString and equality as
     * singletons.
     */
    data object Initialize : WeatherPageAction
    data object Refresh : WeatherPageAction
    data object Retry : WeatherPageAction

    // 주소 기반 날씨 조회
    data class FetchWeatherByAddress(
        val area: String,
        val prefecture: String,
        val municipalityId: String,
        val municipalityName: String
    ) : WeatherPageAction

    // 좌표 기반 날씨 조회
    data class FetchWeatherByLocation(
        val latitude: Double,
        val longitude: Double
    ) : WeatherPageAction

    data object RefreshProductFavorites : WeatherPageAction

    data object FetchWeatherByCurrentLocation : WeatherPageAction

    data class ToggleCoordinateFavoriteState(internal val coordinateCode: String) :
        WeatherPageAction

    data class UpdateSelectedArea(val area: String) : WeatherPageAction

    data class UpdateSelectedPrefecture(val prefecture: String) :
        WeatherPageAction

    data class UpdateSelectedMunicipality(
        val municipalityId: String,
        val municipalityName: String
    ) : WeatherPageAction

    /**
     * Carries the favorite flag itself, unlike the coordinate toggle action, which carries only a
     * code.
     */
    data class ApplyFavoriteFromSheet(
        val productId: String,
        val isProductFavorite: Boolean
    ) : WeatherPageAction

    /** 추천 상품 클릭 */
    data class TrackRecommendProductTap(val productId: String) : WeatherPageAction
}
