/*
 * The contract for getting WeatherKit tokens, either cached or forcibly refetched.
 */
package com.melravel.app.modules.appleWeather.provider

interface WeatherKitTokenProvider {
    suspend fun getValidToken(): String
    suspend fun forceRefresh(): String
}
