/*
 * Builds the single Ktor HttpClient used for remote calls: every request is sent as JSON,
 * responses are parsed leniently, cached and fully logged. Before anything goes out, the HttpSend
 * interceptor checks the network monitor and throws OfflineException when there is no connection.
 * Failed responses reach the response validator and are rethrown as AppException through
 * errorHandler. jsonConfig is declared before client because the ContentNegotiation block reads it
 * while the client is being built.
 */
package com.melravel.libs.core.dataSource.remote.httpClient

import com.melravel.libs.core.dataSource.system.network.TcNetworkMonitor
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.exception.OfflineException
import com.melravel.libs.core.logger.TcKtorLogger
import com.melravel.libs.core.serializer.LocalDateTimeSerializer
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.annotation.Single
import kotlin.reflect.KClass

/**
 * Koin keeps one instance, so every caller shares the same cache, logger and offline check.
 */
@Single
class TcStaticHttpClient(
    private val melravelKtorLogger: TcKtorLogger,
    private val networkMonitor: TcNetworkMonitor,
) : BaseHttpClient {


    private val jsonConfig = Json {
        serializersModule = SerializersModule {
            contextual(
                LocalDateTime::class, LocalDateTimeSerializer
            )
            // Registering the raw List class means any contextual List property is handled as a
            // list of LocalDateTime.
            @Suppress("UNCHECKED_CAST")
            contextual(
                List::class as KClass<List<LocalDateTime>>, ListSerializer(LocalDateTimeSerializer)
            )
        }
        // Fields the server adds that the models lack are skipped instead of failing the parse.
        ignoreUnknownKeys = true
        // A null or unknown enum value for a non-null field that has a default falls back to that
        // default.
        coerceInputValues = true
        encodeDefaults = true
    }

    override val client: HttpClient =
        HttpClient {
            // Makes non-2xx responses throw, so they are routed into the validator below rather
            // than returned.
            expectSuccess = true
            defaultRequest {
                contentType(ContentType.Application.Json)
            }
            HttpResponseValidator {
                handleResponseExceptionWithRequest { cause, request ->
                    Napier.i { "TcStaticHttpClient handleResponseExceptionWithRequest cause=$cause" }
                    // Whatever the cause, callers see an AppException or an OfflineException,
                    // never the raw Ktor exception.
                    throw errorHandler(cause)
                }
            }
            install(HttpCache)
            install(ContentNegotiation) {
                json(jsonConfig)
            }
            install(Logging) {
                logger = melravelKtorLogger
                level = LogLevel.ALL
            }
        }.also {
            // Attached after construction because plugin() needs the built client.
            it.plugin(HttpSend).intercept { builder ->
                if (!networkMonitor.isConnected()) {
                    throw OfflineException.default
                }
                // Only reached when connected; the request then continues down the normal send
                // chain.
                execute(builder)
            }
        }

    private fun errorHandler(throwable: Throwable): AppException {
        return if (throwable is OfflineException) {
            throwable
        } else {
            AppException.create(throwable)
        }
    }

}
