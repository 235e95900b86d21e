/*
 * Builds one Ktor HTTP client for the API domain. It sends and reads JSON through a shared,
 * lenient Json config, logs every exchange through the injected logger, and maps failures to app
 * exceptions. Because expectSuccess is on, error statuses raise a ResponseException, which the
 * validator passes through errorHandler. The send interceptor added in init refuses to send while
 * the network monitor reports no connection.
 */
package com.melravel.app.modules.app.httpClient

import com.melravel.app.BuildKonfig
import com.melravel.libs.core.dataSource.remote.httpClient.BaseHttpClient
import com.melravel.libs.core.dataSource.system.network.TcNetworkMonitor
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.exception.OfflineException
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.logger.TcKtorLogger
import com.melravel.libs.core.serializer.LocalDateTimeSerializer
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.annotation.Single

@Single
class MsHttpClient(
    private val melravelKtorLogger: TcKtorLogger,
    private val networkMonitor: TcNetworkMonitor,
) : BaseHttpClient {

    // Must be initialized before the client, which reads it while installing ContentNegotiation
    private val jsonConfig = Json {
        serializersModule = SerializersModule {
            contextual(LocalDateTime::class, LocalDateTimeSerializer)
            // Registering by List::class means any contextual List property is read as a list of
            // LocalDateTime, whatever its declared element type.
            @Suppress("UNCHECKED_CAST")
            contextual(List::class, ListSerializer(LocalDateTimeSerializer) as KSerializer<List<*>>)
        }
        ignoreUnknownKeys = true
        // A null or unknown enum value for a non-nullable property with a default takes that
        // default instead of failing decoding.
        coerceInputValues = true
        encodeDefaults = true
    }

    override val client = HttpClient {
        // Any status of 300 or above throws a ResponseException subtype, which reaches the
        // validator below.
        expectSuccess = true
        defaultRequest {
            url(BuildKonfig.EC_API_DOMAIN)
            contentType(ContentType.Application.Json)
        }
        HttpResponseValidator {
            // For example, a 404 becomes a TcSystemException carrying EC_API_ERROR_404.
            handleResponseExceptionWithRequest { cause, _ ->
                throw errorHandler(cause)
            }
        }
        install(ContentNegotiation) {
            json(jsonConfig)
        }
        install(Logging) {
            logger = melravelKtorLogger
            level = LogLevel.ALL
        }
    }

    init {
        // Runs on each send before execute, so an offline device fails without touching the
        // network.
        client.plugin(HttpSend).intercept { request ->
            // 先にインターネット状態を判別する。オフラインの場合、通信を行わない
            if (!networkMonitor.isConnected()) {
                throw OfflineException(
                    "通信に失敗しました",
                    "通信環境をご確認いただくか\nアプリの再起動をお試しください"
                )
            }
            execute(request)
        }
    }

    /**
     * An OfflineException is returned unchanged so its user messages survive; any other
     * non-response error goes through AppException.create.
     */
    internal suspend fun errorHandler(cause: Throwable): AppException {
        return when (cause) {
            is OfflineException -> cause
            is ResponseException -> {
                TcSystemException(
                    "システムエラーが発生しました",
                    "EC_API_ERROR_${cause.response.status.value}"
                )
            }

            else -> AppException.create(cause)
        }
    }
}
