/*
 * Builds the app's shared Ktor HTTP client. Each request gets the configured base URL, a JSON
 * content type, and the corporation-code and session-id headers. An interceptor stops any send
 * while the network monitor reports no connection. Failed responses pass through the response
 * validator into errorHandler, which turns them into AppException types. Properties and the init
 * block run in textual order, so jsonConfig exists before client is built, and client exists
 * before init intercepts it.
 */
package com.melravel.libs.core.dataSource.remote.httpClient

import com.melravel.libs.core.config.DefaultTcConfig
import com.melravel.libs.core.config.TcCoreConfig
import com.melravel.libs.core.dataSource.system.network.TcNetworkMonitor
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.exception.OfflineException
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.logger.TcKtorLogger
import com.melravel.libs.core.response.base.TcResponse
import com.melravel.libs.core.serializer.LocalDateTimeSerializer
import com.melravel.libs.core.session.AppSessionManager

import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.call.body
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
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

import org.koin.core.annotation.Property
import org.koin.core.annotation.PropertyValue
import org.koin.core.annotation.Single

/**
 * Koin keeps one instance, so every caller shares this client and its offline interceptor.
 */
@Single
class TcHttpClient(
    @Property("melravelConfig") private val config: TcCoreConfig,
    private val melravelKtorLogger: TcKtorLogger,
    private val networkMonitor: TcNetworkMonitor
) : BaseHttpClient {
    companion object {
        private const val HEADER_CORPORATION_CODE_KEY = "corporation_code"
        private const val HEADER_SESSION_ID_KEY = "X-Melravel-Session-Id"

        /**
         * Supplies the "melravelConfig" property used by the constructor when no other value is
         * registered.
         */
        @PropertyValue("melravelConfig")
        internal val defaultConfig: DefaultTcConfig = DefaultTcConfig()
    }

    @OptIn(ExperimentalSerializationApi::class)
    private val jsonConfig =
        Json {
            serializersModule = SerializersModule {
                contextual(LocalDateTime::class, LocalDateTimeSerializer)
                // The cast registers a serializer for lists of LocalDateTime under the raw List
                // class, so it applies to any List property marked as contextual.
                @Suppress("UNCHECKED_CAST")
                contextual(
                    List::class,
                    ListSerializer(LocalDateTimeSerializer) as KSerializer<List<*>>
                )
            }

            ignoreUnknownKeys = true
            // A null or unknown enum value for a non-nullable field that has a default is decoded
            // as that default, not as an error.
            coerceInputValues = true

            // 기본값도 JSON에 포함시킨다.
            encodeDefaults = true
        }

    override val client =
        HttpClient {
            // Any non-2xx status throws ResponseException, which is what triggers the validator
            // below.
            expectSuccess = true
            defaultRequest {
                url(config.domain)
                contentType(ContentType.Application.Json)
                header(HEADER_CORPORATION_CODE_KEY, config.corporationCode)
                // The defaultRequest block runs for each request, so the session id is read when
                // the request is sent, not when the client is built.
                header(HEADER_SESSION_ID_KEY, AppSessionManager.getSessionId())
            }
            HttpResponseValidator {
                handleResponseExceptionWithRequest { cause, _ ->
                    Napier.i("TcHttpClient: cause $cause")
                    // Callers get the mapped AppException in place of Ktor's exception.
                    throw errorHandler(cause)
                }
            }
            install(ContentNegotiation) { json(jsonConfig) }
            install(Logging) {
                logger = melravelKtorLogger
                level = LogLevel.ALL
            }
        }

    init {
        // Fail before sending when there is no network connection
        client.plugin(HttpSend)
            .intercept { builder ->
                if (!networkMonitor.isConnected()) {
                    throw OfflineException.default
                }
                // This line is reached only when the network monitor reports a connection.
                execute(builder)
            }
    }

    /**
     * Returns OfflineException unchanged. For an HTTP error, it uses the server's displayMessage
     * and code, and any other throwable is wrapped by AppException.create.
     */
    private suspend fun errorHandler(throwable: Throwable): AppException {
        return when (throwable) {
            is OfflineException -> throwable
            is ResponseException -> {
                val errorResponse =
                    try {
                        val response = throwable.response
                        response.call.body<TcResponse.Error>()
                    } catch (e: Exception) {
                        // This returns from errorHandler itself, so a body that is not a
                        // TcResponse.Error shape falls back to wrapping the original
                        // ResponseException.
                        return AppException.create(throwable)
                    }
                TcSystemException(errorResponse.displayMessage, errorResponse.code)
            }
            else -> AppException.create(throwable)
        }
    }
}
