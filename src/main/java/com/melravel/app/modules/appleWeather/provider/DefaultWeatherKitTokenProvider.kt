/*
 * Supplies WeatherKit tokens fetched from the app API and keeps the latest one in memory until
 * shortly before it expires. Both public methods run under one mutex, so concurrent callers wait
 * their turn and share one cached token. getValidToken reuses a fresh cached token, while
 * forceRefresh always fetches and overwrites it. A failed response throws before the cache is
 * touched.
 */
package com.melravel.app.modules.appleWeather.provider

import com.melravel.app.modules.appleWeather.constants.WeatherDefaults
import com.melravel.app.modules.appleWeather.response.WeatherKitTokenApiItem
import com.melravel.libs.core.dataSource.remote.httpClient.BaseHttpClient
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.response.base.TcResponse
import com.melravel.libs.core.util.dateTime.TcDateTimeUtils
import io.ktor.client.call.body
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DefaultWeatherKitTokenProvider(
    private val httpClient: TcHttpClient,
) : WeatherKitTokenProvider {

    private companion object {
        const val SUCCESS_CODE = "0"
        /**
         * This is 300,000 ms, so a token expiring at 1,000,000 ms counts as stale from 700,000 ms
         * onward.
         */
        const val TOKEN_REFRESH_MARGIN_MILLIS = 5 * 60 * 1000L
    }

    private val mutex = Mutex()
    /**
     * It is written only while the mutex is held and stays null until the first successful fetch.
     */
    private var cachedToken: CachedWeatherKitToken? = null

    override suspend fun getValidToken(): String = mutex.withLock {
        val cached = cachedToken
        if (cached != null && !cached.shouldRefresh()) {
            return cached.token
        }

        val newToken = fetchToken()
        cacheToken(newToken)
        return newToken.token
    }

    override suspend fun forceRefresh(): String = mutex.withLock {
        val newToken = fetchToken()
        cacheToken(newToken)
        return newToken.token
    }

    private suspend fun fetchToken(): CachedWeatherKitToken {
        val response = (httpClient as BaseHttpClient).get("app-api/apple/weatherkit/token")
            .call
            .body<TcResponse.BodyOnly<WeatherKitTokenApiItem>>()

        // A non-success code throws before cacheToken runs, so any previously cached token stays
        // in place.
        if (response.code != SUCCESS_CODE) {
            throw AppException(
                title = response.displayMessage.ifBlank {
                    response.message.ifBlank { "WeatherKitトークンの取得に失敗しました" }
                },
                message = response.code,
            )
        }

        // Expiry is parsed in the default weather time zone, and a null result makes every
        // getValidToken call fetch again.
        return CachedWeatherKitToken(
            token = response.item.token,
            expiresAtEpochMilliseconds = TcDateTimeUtils.toEpochMilliseconds(
                value = response.item.expiresAt,
                timeZone = WeatherDefaults.DEFAULT_TIMEZONE,
            ),
        )
    }

    private fun cacheToken(token: CachedWeatherKitToken) {
        cachedToken = token
    }

    private data class CachedWeatherKitToken(
        val token: String,
        val expiresAtEpochMilliseconds: Long?,
    ) {
        // Refreshes a margin before expiry; a token with unknown expiry is always refreshed.
        fun shouldRefresh(): Boolean {
            val expiresAt = expiresAtEpochMilliseconds ?: return true
            return TcDateTimeUtils.nowEpochMilliseconds() >= expiresAt - TOKEN_REFRESH_MARGIN_MILLIS
        }
    }
}
