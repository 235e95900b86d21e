/*
 * Fetches weather data with authorized GET requests to an endpoint built from the request's
 * coordinates, then decodes the JSON body into the response type each method returns. Every call
 * uses the same path and puts the request's token in a bearer header. The request adds its own
 * query parameters along with a dataset list.
 */
package com.melravel.app.modules.appleWeather.dataSource.remote

import com.melravel.app.BuildKonfig
import com.melravel.app.modules.appleWeather.request.WeatherKitRequest
import com.melravel.app.modules.appleWeather.response.WeatherKitCurrentResponse
import com.melravel.app.modules.appleWeather.response.WeatherKitDailyResponse
import com.melravel.app.modules.appleWeather.response.WeatherKitHourlyResponse
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

class DefaultWeatherKitRemoteDataSource(
    private val httpClient: TcHttpClient
): WeatherKitRemoteDataSource {
    override suspend fun getTodayWeather(request: WeatherKitRequest): WeatherKitCurrentResponse {
        val url = buildUrl(request)
        val response = httpClient.get(url) {
            header(HttpHeaders.Authorization, "Bearer ${request.token}")
            url {
                // The comma-separated list asks for current conditions and the daily forecast in
                // one response.
                request.appendWithDataSets(this.parameters,"currentWeather,forecastDaily")
            }
        }
        return response.body<WeatherKitCurrentResponse>()
    }

    override suspend fun getHourlyForecast(request: WeatherKitRequest): WeatherKitHourlyResponse {
        return fetch(request, "forecastHourly")
    }

    override suspend fun getWeeklyForecast(request: WeatherKitRequest): WeatherKitDailyResponse {
        return fetch(request, "forecastDaily")
    }

    /**
     * Inline is required for reified T, which lets body decode into whatever type the caller's
     * return site names.
     */
    private suspend inline fun <reified T> fetch(request: WeatherKitRequest, dataSet: String): T {
        val url = buildUrl(request)
        val response = httpClient.get(url) {
            header(HttpHeaders.Authorization, "Bearer ${request.token}")
            url {
                request.appendWithDataSets(this.parameters, dataSet)
            }
        }
        return response.body<T>()
    }

    private fun buildUrl(request: WeatherKitRequest): String {
        // The host comes from build config, the language segment is fixed to ja, and latitude
        // precedes longitude.
        return "${BuildKonfig.WEATHERKIT_DOMAIN}/api/v1/weather/ja/${request.latitude}/${request.longitude}"
    }
}
