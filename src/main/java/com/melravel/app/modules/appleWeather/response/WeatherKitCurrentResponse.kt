/*
 * Serializable wrapper for a current-conditions response whose weather value may be null.
 */
package com.melravel.app.modules.appleWeather.response

import kotlinx.serialization.Serializable

@Serializable
data class WeatherKitCurrentResponse(
    val currentWeather: CurrentWeather?
)
