/*
 * Serializable wrapper whose forecastHourly may be null, so decoded responses can lack hourly
 * data.
 */
package com.melravel.app.modules.appleWeather.response

import kotlinx.serialization.Serializable

@Serializable
data class WeatherKitHourlyResponse(
    val forecastHourly: ForecastHourly?
)
