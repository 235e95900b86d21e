/*
 * Builds one shared Ktor client for the search API. Each request gets the configured base URL, a
 * JSON content type and the API key, client name and platform headers by default. Before sending,
 * an HttpSend interceptor checks the network monitor and stops with an offline error when there is
 * no connection. Because expectSuccess is on, error statuses raise ResponseException, which the
 * validator logs and maps through errorHandler into an app exception. Bodies go through a lenient
 * Json config.
 */
package com.melravel.app.modules.growthVerse.httpClient

import kotlinx.serialization.KSerializer
import com.melravel.app.BuildKonfig
import com.melravel.libs.core.dataSource.remote.httpClient.BaseHttpClient
import com.melravel.libs.core.dataSource.system.network.TcNetworkMonitor
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.exception.OfflineException
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.logger.TcKtorLogger
import com.melravel.libs.core.serializer.LocalDateTimeSerializer
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.annotation.Single

@Single
class GvSearchHttpClient(
    private val melravelKtorLogger: TcKtorLogger,
    private val networkMonitor: TcNetworkMonitor,
) : BaseHttpClient {

    /**
     * Fields marked contextual of type LocalDateTime use LocalDateTimeSerializer, and contextual
     * List fields are handled as lists of LocalDateTime by the same serializer.
     */
    private val jsonConfig = Json {
        serializersModule = SerializersModule {
            contextual(LocalDateTime::class, LocalDateTimeSerializer)
            @Suppress("UNCHECKED_CAST")
            contextual(List::class, ListSerializer(LocalDateTimeSerializer) as KSerializer<List<*>>)
        }

        // Unknown response keys are skipped; nulls or unknown enum values for non-nullable
        // properties fall back to their defaults; default values are still written into request
        // bodies.
        ignoreUnknownKeys = true
        coerceInputValues = true
        encodeDefaults = true
    }

    override val client: HttpClient = HttpClient {
        expectSuccess = true

        defaultRequest {
            url(BuildKonfig.GV_SEARCH_API_DOMAIN)
            contentType(ContentType.Application.Json)
            header("Api-Key", BuildKonfig.GV_SEARCH_API_KEY)
            header("Client-Name", CLIENT_NAME)
            header("Platform", PLATFORM)
        }

        HttpResponseValidator {
            handleResponseExceptionWithRequest { cause, _ ->
                Napier.e("[GvSearchHttpClient] Request failed", cause)
                throw errorHandler(cause)
            }
        }

        install(HttpTimeout) {
            requestTimeoutMillis = REQUEST_TIMEOUT_MILLIS
            connectTimeoutMillis = CONNECT_TIMEOUT_MILLIS
            socketTimeoutMillis = SOCKET_TIMEOUT_MILLIS
        }

        install(ContentNegotiation) { json(jsonConfig) }

        install(Logging) {
            logger = melravelKtorLogger
            level = LogLevel.ALL
            // LogLevel.ALL logs headers and bodies, so the Api-Key value is masked in the log
            // output.
            sanitizeHeader { header -> header == "Api-Key" }
        }
    }.also { httpClient ->
        // Fails fast with an offline error before sending when there is no connection
        httpClient.plugin(HttpSend).intercept { request ->
            val isConnected = networkMonitor.isConnected()
            Napier.d("[GvSearchHttpClient] GvSearchHttpClient.isConnected=$isConnected")

            // Throwing before execute means no request leaves the device; errorHandler then passes
            // this exception through unchanged.
            if (!isConnected) {
                throw OfflineException(
                    title = "通信に失敗しました",
                    message = "通信環境をご確認いただくか\nアプリの再起動をお試しください",
                )
            }

            execute(request)
        }
    }

    companion object {
        private const val CLIENT_NAME = "mash"
        private const val PLATFORM = "native"

        /**
         * The whole request may take 60 s, connecting may take 15 s, and the gap between socket
         * packets may be up to 60 s.
         */
        private const val REQUEST_TIMEOUT_MILLIS = 1000L * 60
        private const val CONNECT_TIMEOUT_MILLIS = 1000L * 15
        private const val SOCKET_TIMEOUT_MILLIS = 1000L * 60
    }

    /**
     * Offline errors are kept as they are. HTTP errors become a system error whose message carries
     * the status, so a 404 gives GV_SEARCH_API_ERROR_404. Anything else goes through
     * AppException.create.
     */
    private fun errorHandler(throwable: Throwable): AppException = when (throwable) {
        is OfflineException -> throwable
        is ResponseException -> TcSystemException(
            title = "システムエラーが発生しました",
            message = "GV_SEARCH_API_ERROR_${throwable.response.status.value}",
            cause = throwable,
        )

        else -> AppException.create(throwable)
    }

}
