/*
 * Holds the weather bundle, its display form and the 24-hour hourly list that the page state keeps
 * after a successful fetch.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.appleWeather.domain.entity.WeatherBundle
import com.melravel.app.modules.appleWeather.response.Hourly
import com.melravel.app.modules.appleWeather.uiObject.MsWeatherDisplay

data class WeatherPageWeatherData(
    val weatherInfo: WeatherBundle,
    val weatherDisplay: MsWeatherDisplay,
    val hourlyForecast24Hours: List<Hourly>,
)
