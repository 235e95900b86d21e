package com.melravel.app.modules.appleWeather.domain.entity

import com.melravel.app.modules.appleWeather.response.WeatherKitCurrentResponse
import com.melravel.app.modules.appleWeather.response.WeatherKitDailyResponse
import com.melravel.app.modules.appleWeather.response.WeatherKitHourlyResponse

/**
 * This data class holds the fetched weather data.
 *
 * @property today Holds information about the weather right now.
 * @property hourly Holds information about the hourly forecast.
 * @property weekly Holds information about the weekly forecast.
 */
data class WeatherBundle(
    val today: WeatherKitCurrentResponse,
    val hourly: WeatherKitHourlyResponse,
    val weekly: WeatherKitDailyResponse
)
