/*
 * Fetches today's, hourly and weekly weather for one coordinate and time zone as a single bundle,
 * running the three remote calls concurrently with the same token. A failure is checked through
 * its cause chain, and only HTTP authorization errors lead to a retry with a refreshed token.
 */
package com.melravel.app.modules.appleWeather.repository

import com.melravel.app.modules.appleWeather.dataSource.remote.WeatherKitRemoteDataSource
import com.melravel.app.modules.appleWeather.domain.entity.WeatherBundle
import com.melravel.app.modules.appleWeather.provider.WeatherKitTokenProvider
import com.melravel.app.modules.appleWeather.request.WeatherKitRequest
import com.melravel.app.modules.appleWeather.response.WeatherKitCurrentResponse
import com.melravel.app.modules.appleWeather.response.WeatherKitDailyResponse
import com.melravel.app.modules.appleWeather.response.WeatherKitHourlyResponse

import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class DefaultWeatherKitRepository(
    private val remoteDataSource: WeatherKitRemoteDataSource,
    private val tokenProvider: WeatherKitTokenProvider,
) : WeatherKitRepository {

    /**
     * Hands out the provider's current token, which callers then pass back into getWeatherBundle.
     */
    override suspend fun getToken(): String = tokenProvider.getValidToken()

    // 401/403 응답이면 토큰을 강제로 갱신한 뒤 한 번 재시도합니다.
    override suspend fun getWeatherBundle(
        token: String,
        latitude: Double,
        longitude: Double,
        timezone: String,
    ): WeatherBundle =
        try {
            fetchWeatherBundle(token, latitude, longitude, timezone)
        } catch (exception: Exception) {
            // The retry happens at most once, because a second failure, even another 401, escapes
            // the catch block unchecked. Cancellation and any error with no ResponseException in
            // its chain are rethrown as they are.
            if (exception.isUnauthorizedWeatherKitResponse()) {
                val refreshedToken = tokenProvider.forceRefresh()
                fetchWeatherBundle(refreshedToken, latitude, longitude, timezone)
            } else {
                throw exception
            }
        }

    private suspend fun fetchWeatherBundle(
        token: String,
        latitude: Double,
        longitude: Double,
        timezone: String,
    ): WeatherBundle = coroutineScope {
        // If any of the three calls fails, coroutineScope cancels the other two and rethrows, so
        // the caller sees one exception.
        val todayWeather = async {
            remoteDataSource.getTodayWeather(WeatherKitRequest(token, latitude, longitude, timezone))
        }
        val hourlyForecast = async {
            remoteDataSource.getHourlyForecast(WeatherKitRequest(token, latitude, longitude, timezone))
        }
        val weeklyForecast = async {
            remoteDataSource.getWeeklyForecast(WeatherKitRequest(token, latitude, longitude, timezone))
        }
        // The calls are already running in parallel, so the total wait is set by the slowest call,
        // not by the order of the awaits.
        WeatherBundle(
            today = todayWeather.await(),
            hourly = hourlyForecast.await(),
            weekly = weeklyForecast.await(),
        )
    }

    private fun Throwable.isUnauthorizedWeatherKitResponse(): Boolean {
        val responseException = findResponseException() ?: return false
        // A 404 or 500, for example, returns false, so the original exception is rethrown without
        // a retry.
        return responseException.response.status in setOf(
            HttpStatusCode.Unauthorized,
            HttpStatusCode.Forbidden,
        )
    }

    /**
     * Starts at the throwable itself and follows cause links, so an HTTP error wrapped in another
     * exception is still found.
     */
    private fun Throwable.findResponseException(): ResponseException? {
        var current: Throwable? = this
        while (current != null) {
            if (current is ResponseException) return current
            current = current.cause
        }
        return null
    }
}
