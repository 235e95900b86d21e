/*
 * Declares suspend calls for obtaining a token and then fetching a weather bundle for coordinates
 * with that token.
 */
package com.melravel.app.modules.appleWeather.repository

import com.melravel.app.modules.appleWeather.domain.entity.WeatherBundle
import com.melravel.libs.core.repository.base.TcRepository

interface WeatherKitRepository : TcRepository {
    suspend fun getToken(): String
    /**
     * The timezone defaults to Asia/Tokyo when the caller omits it.
     */
    suspend fun getWeatherBundle(
        token: String,
        latitude: Double,
        longitude: Double,
        timezone: String = "Asia/Tokyo"
    ): WeatherBundle
}
