/*
 * Builds the one Ktor HttpClient used for Benent API calls and exposes it through
 * BaseHttpClient.client. Each request gets the API domain, a JSON content type and the corporation
 * code header from BuildKonfig. A request is stopped before sending with an OfflineException when
 * the network monitor reports no connection. Error responses raise Ktor exceptions that the
 * response validator logs and turns into AppException values through errorHandler, using the
 * BenentErrorResponse body where it can be read. JSON is parsed leniently, with contextual
 * LocalDateTime serializers.
 */
package com.melravel.app.modules.benent.httpClient

import kotlinx.serialization.modules.SerializersModule
import com.melravel.app.modules.benent.httpClient.data.response.BenentExceptionCode.Companion.checkStatus
import com.melravel.app.BuildKonfig
import com.melravel.app.modules.benent.httpClient.data.response.BenentErrorResponse
import com.melravel.app.modules.benent.httpClient.data.response.BenentExceptionCode
import com.melravel.app.modules.benent.httpClient.domain.entity.BenentSystemException
import com.melravel.libs.core.dataSource.remote.httpClient.BaseHttpClient
import com.melravel.libs.core.dataSource.system.network.TcNetworkMonitor
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.exception.OfflineException
import com.melravel.libs.core.logger.TcKtorLogger
import com.melravel.libs.core.serializer.LocalDateTimeSerializer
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
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModuleBuilder
import org.koin.core.annotation.Single

@Single
class BenentHttpClient(
    private val benentKtorLogger: TcKtorLogger,
    private val networkMonitor: TcNetworkMonitor
) : BaseHttpClient {

    companion object {
        private const val HEADER_CORPORATION_CODE_KEY = "corporation_code"
    }

    private val jsonConfig = Json {
        serializersModule = SerializersModule {
            contextual(LocalDateTime::class, LocalDateTimeSerializer)
            // Any List marked contextual is handled as a list of LocalDateTime through this cast,
            // whatever element type the model declares.
            @Suppress("UNCHECKED_CAST")
            contextual(List::class, ListSerializer(LocalDateTimeSerializer) as KSerializer<List<*>>)
        }
        ignoreUnknownKeys = true // JSON에 모델에 정의되지 않은 필드가 있어도 무시하고 파싱을 진행합니다.
        coerceInputValues = true // NULL이 들어오거나 값이 이상한 필드도 기본값(default)으로 채워 넣습니다.
        encodeDefaults = true // 기본값이 설정된 필드도 직렬화 시 함께 전송됩니다.
    }

    private val httpClient: HttpClient = HttpClient {
        // Makes Ktor throw a ResponseException for non-2xx statuses, which is how failed calls
        // reach the validator below.
        expectSuccess = true
        defaultRequest {
            url(BuildKonfig.BENENT_API_DOMAIN)
            contentType(ContentType.Application.Json)
            header(
                key = HEADER_CORPORATION_CODE_KEY,
                value = BuildKonfig.BENENT_CORPORATION_CODE
            )
        }

        HttpResponseValidator {
            handleResponseExceptionWithRequest { cause, request ->
                Napier.e { "BenentHttpClient exception cause $cause" }
                Napier.e { "BenentHttpClient exception request $request" }
                // The handler always throws, so callers get the AppException from errorHandler
                // instead of the raw Ktor exception.
                throw errorHandler(cause)
            }
        }

        install(ContentNegotiation) {
            json(jsonConfig)
        }

        install(Logging) {
            logger = benentKtorLogger
            this.level = LogLevel.ALL
        }
    }.also {
        // This interceptor runs before each send, after defaultRequest has filled the request.
        // When the device is offline, the call fails at once without touching the network.
        it.plugin(HttpSend).intercept { request ->
            if (!networkMonitor.isConnected()) {
                throw OfflineException(
                    title = "通信に失敗しました",
                    message = "通信環境をご確認いただくか\nアプリの再起動をお試しください"
                )
            }
            execute(request)
        }
    }

    override val client: HttpClient
        get() = httpClient


    /**
     * Maps any failure to an AppException. OfflineException is returned unchanged, HTTP errors are
     * read from their response body, and anything else is wrapped by AppException.create.
     */
    private suspend fun errorHandler(throwable: Throwable): AppException {
        return when (throwable) {
            is OfflineException -> {
                return throwable
            }

            is ResponseException -> {
                try {
                    // The error body is decoded with jsonConfig through ContentNegotiation. A body
                    // that does not parse as BenentErrorResponse throws and falls to the generic
                    // catch, which returns the default exception.
                    val errorResponse = throwable.response.body<BenentErrorResponse>()
                    // If checkStatus throws an AppException, that exception becomes the result. If
                    // it returns normally, the default Benent exception is used.
                    errorResponse.checkStatus()
                    BenentSystemException.DEFAULT_BENENT_EXCEPTION
                } catch (e: AppException) {
                    e
                } catch (e: Exception) {
                    BenentSystemException.DEFAULT_BENENT_EXCEPTION
                }
            }

            else -> {
                AppException.create(throwable)
            }
        }
    }
}
