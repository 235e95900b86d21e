/*
 * Groups a domain weather bundle, its display model and a list of hourly forecast entries into one
 * immutable value.
 */
package com.melravel.app.modules.appleWeather.uiObject

import com.melravel.app.modules.appleWeather.domain.entity.WeatherBundle
import com.melravel.app.modules.appleWeather.response.Hourly

data class MsWeatherBundleResult(
    val weatherBundle: WeatherBundle,
    val weatherDisplay: MsWeatherDisplay,
    val hourlyForecast24Hours: List<Hourly>
)
