/*
 * Serializable wrapper for a daily forecast response whose forecast value may be null.
 */
package com.melravel.app.modules.appleWeather.response

import kotlinx.serialization.Serializable

@Serializable
data class WeatherKitDailyResponse(
    val forecastDaily: ForecastDaily?
)
