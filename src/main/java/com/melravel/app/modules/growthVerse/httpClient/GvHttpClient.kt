/*
 * Builds the one Ktor client for GV API calls. Every request gets the configured base URL, a JSON
 * content type, the api-key header and a user agent. Responses are decoded with a lenient JSON
 * setup. Non-2xx responses become exceptions, which errorHandler maps to AppException types. An
 * HttpSend interceptor, attached in init, refuses to send while the network monitor reports no
 * connection. get and post only delegate to BaseHttpClient.
 */
package com.melravel.app.modules.growthVerse.httpClient

import kotlinx.serialization.KSerializer
import com.melravel.app.BuildKonfig
import com.melravel.libs.core.dataSource.remote.httpClient.BaseHttpClient
import com.melravel.libs.core.dataSource.system.network.TcNetworkMonitor
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.exception.OfflineException
import com.melravel.libs.core.logger.TcKtorLogger
import com.melravel.libs.core.serializer.LocalDateTimeSerializer
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.encodeBase64
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.annotation.Single

@Single
class GvHttpClient(
    private val melravelKtorLogger: TcKtorLogger,
    private val networkMonitor: TcNetworkMonitor,
) : BaseHttpClient {

    private val jsonConfig = Json {
        serializersModule = SerializersModule {
            // Any @Contextual List field is decoded with a LocalDateTime element serializer,
            // whatever its declared element type.
            contextual(LocalDateTime::class, LocalDateTimeSerializer)
            @Suppress("UNCHECKED_CAST")
            contextual(List::class, ListSerializer(LocalDateTimeSerializer) as KSerializer<List<*>>)
        }
        // Unknown response keys are skipped. Nulls for non-nullable fields that have defaults fall
        // back to those defaults. Default values are always written into request bodies.
        ignoreUnknownKeys = true
        coerceInputValues = true
        encodeDefaults = true
    }

    override val client: HttpClient = HttpClient {
        // With this set, Ktor throws ResponseException for non-2xx statuses, and that is what
        // routes failures into the validator below.
        expectSuccess = true
        defaultRequest {
            url(BuildKonfig.GV_API_DOMAIN)
            contentType(ContentType.Application.Json)
            // Basic auth is added only when both username and password are non-blank. For example,
            // user "a" and password "b" gives "Basic " plus the base64 of "a:b".
            if (BuildKonfig.GV_API_USERNAME.isNotBlank() && BuildKonfig.GV_API_PASSWORD.isNotBlank()) {
                val credentials = "${BuildKonfig.GV_API_USERNAME}:${BuildKonfig.GV_API_PASSWORD}"
                header(
                    HttpHeaders.Authorization,
                    "Basic ${credentials.encodeBase64()}"
                )
            }
            header("api-key", BuildKonfig.GV_API_KEY)
            header(HttpHeaders.UserAgent, "MSLAB_APP")
        }
        HttpResponseValidator {
            handleResponseExceptionWithRequest { cause, _ ->
                Napier.d("[GvHttpClient] handleResponseExceptionWithRequest cause=$cause")
                // Every response exception is rethrown as the AppException from errorHandler, so
                // callers never see the raw Ktor exception type.
                throw errorHandler(cause)
            }
        }
        install(ContentNegotiation) {
            json(jsonConfig)
        }
        install(Logging) {
            logger = melravelKtorLogger
            level = LogLevel.ALL
            // 認証情報をログに出さない
            sanitizeHeader { header -> header == HttpHeaders.Authorization || header == "api-key" }
        }
    }

    init {
        // リクエスト送信前のイベントフック
        client.plugin(HttpSend).intercept { req ->
            if (!networkMonitor.isConnected()) {
                throw OfflineException(
                    "通信に失敗しました",
                    "通信環境をご確認いただくか\nアプリの再起動をお試しください"
                )
            }
            // 元のリクエスト処理を継続
            execute(req)
        }
    }

    override suspend fun get(
        url: String,
        block: HttpRequestBuilder.() -> Unit
    ): HttpResponse {
        return super.get(url, block)
    }

    override suspend fun post(
        url: String, block: HttpRequestBuilder.() -> Unit
    ): HttpResponse {
        return super.post(url, block)
    }

    /**
     * An OfflineException is returned unchanged. A ResponseException keeps only its status code,
     * so a 404 becomes a GvApiException with message GV_API_ERROR_404. Anything else is wrapped by
     * AppException.create.
     */
    internal fun errorHandler(errorData: Throwable): AppException {
        return when (errorData) {
            is OfflineException -> errorData

            is ResponseException -> {
                GvApiException(
                    httpStatus = errorData.response.status.value
                )
            }

            else -> AppException.create(errorData)
        }
    }

    /**
     * The title is fixed, so callers can tell API errors apart only by httpStatus or the message
     * suffix.
     */
    class GvApiException(val httpStatus: Int) : AppException(
        title = "システムエラーが発生しました",
        message = "GV_API_ERROR_$httpStatus"
    )
}
