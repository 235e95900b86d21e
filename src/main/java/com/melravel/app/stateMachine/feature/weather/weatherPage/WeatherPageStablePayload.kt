/*
 * Holds the weather page's weather data, its latitude and longitude, lists of products and
 * coordinates, and a flag for whether extras are loading.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct

/**
 * Only weather, latitude and longitude must be passed; the two lists default to empty and the
 * loading flag to false.
 */
data class WeatherPageStablePayload(
    val weather: WeatherPageWeatherData,
    val products: List<GvProduct> = emptyList(),
    val coordinates: List<MsCoordinate.ExView> = emptyList(),
    val latitude: Double,
    val longitude: Double,
    val isExtrasLoading: Boolean = false
)
