/*
 * Builds one shared Ktor client for the ReviCo API that adds the base URL, JSON content type,
 * access key and tenant to every request. Each call first passes an HttpSend interceptor, which
 * throws OfflineException when the network monitor reports no connection. Because expectSuccess is
 * on, non-2xx responses raise a ResponseException, which the validator logs and maps through
 * errorHandler. Bodies are read and written with a lenient JSON setup that also handles
 * LocalDateTime.
 */
package com.melravel.app.modules.revico.httpClient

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
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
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
class ReviCoHttpClient(
    private val melravelKtorLogger: TcKtorLogger,
    private val networkMonitor: TcNetworkMonitor
): BaseHttpClient {

    private val jsonConfig = Json {
        this.serializersModule = SerializersModule {
            // Contextual serializers only apply to properties marked @Contextual.
            contextual(LocalDateTime::class, LocalDateTimeSerializer)
            // The cast registers a LocalDateTime list serializer under the raw List class, so any
            // @Contextual List property is decoded as a list of LocalDateTime, whatever its
            // declared element type.
            @Suppress("UNCHECKED_CAST")
            contextual(List::class, ListSerializer(LocalDateTimeSerializer) as KSerializer<List<*>>)
        }
        ignoreUnknownKeys = true
        // A null or unknown enum value for a non-null property that has a default falls back to
        // that default instead of failing.
        coerceInputValues = true
        encodeDefaults = true
    }

    override val client = HttpClient {
        this.defaultRequest {
            this.url(BuildKonfig.REVICO_API_DOMAIN)
            this.contentType(ContentType.Application.Json)
            this.header("AccessKey", BuildKonfig.REVICO_ACCESS_KEY)
            this.header("TenantId", BuildKonfig.REVICO_TENANT_ID)
            // The tenant goes out twice, as a header and as a query parameter.
            this.url.parameters.append("TenantId", BuildKonfig.REVICO_TENANT_ID)
        }
        // Any status of 300 or more throws a ResponseException subclass, which is what the handler
        // below receives.
        this.expectSuccess = true

        HttpResponseValidator {
            this.handleResponseExceptionWithRequest { cause, _ ->
                Napier.e { ">>> [ReviCoHttpClient] cause=$cause" }
                // Callers see the mapped AppException, not the Ktor exception.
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

    }.also { client ->
        // HttpSend に介入して「出鼻をくじく」
        client.plugin(HttpSend).intercept { builder ->
            if (networkMonitor.isConnected() == false) {
                throw OfflineException(
                    title = "通信に失敗しました",
                    message = "通信環境をご確認いただくか\nアプリの再起動をお試しください"
                )
            }
            // Only reached when connected, so offline calls never do network I/O.
            execute(builder)
        }
    }

    override suspend fun get(url: String, block: HttpRequestBuilder.() -> Unit): HttpResponse {
        return super.get(url, block)
    }

    override suspend fun post(url: String, block: HttpRequestBuilder.() -> Unit): HttpResponse {
        return super.post(url, block)
    }

    /**
     * For example, a 404 response becomes a TcSystemException whose message is
     * "REVICO_API_ERROR_404". Any other error goes through AppException.create, and an
     * OfflineException is returned unchanged.
     */
    private fun errorHandler(throwable: Throwable): AppException {
        // OfflineException はそのまま返す
        if (throwable is OfflineException) return throwable

        return when (throwable) {
            is ResponseException -> {
                TcSystemException(
                    title = "システムエラーが発生しました",
                    message = "REVICO_API_ERROR_${throwable.response.status.value}"
                )
            }
            else -> {
                AppException.create(throwable)
            }
        }
    }

}
