/*
 * Declares the three suspend fetches behind the weather feature, each taking the same request and
 * returning its own response type for current conditions, hourly forecast or weekly forecast.
 * Implementations do network I/O, so callers must run inside a coroutine.
 */
package com.melravel.app.modules.appleWeather.dataSource.remote

import com.melravel.app.modules.appleWeather.request.WeatherKitRequest
import com.melravel.app.modules.appleWeather.response.WeatherKitCurrentResponse
import com.melravel.app.modules.appleWeather.response.WeatherKitDailyResponse
import com.melravel.app.modules.appleWeather.response.WeatherKitHourlyResponse
import com.melravel.libs.core.dataSource.base.TcDataSource

interface WeatherKitRemoteDataSource: TcDataSource {
    suspend fun getTodayWeather(request: WeatherKitRequest): WeatherKitCurrentResponse
    suspend fun getHourlyForecast(request: WeatherKitRequest): WeatherKitHourlyResponse
    suspend fun getWeeklyForecast(request: WeatherKitRequest): WeatherKitDailyResponse
}
