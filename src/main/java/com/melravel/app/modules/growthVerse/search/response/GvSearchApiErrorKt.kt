/*
 * Turns a failed search call into a TcSystemException that carries the server's error details. The
 * ResponseException may be the throwable itself or sit one AppException layer down. Its body is
 * read as text and decoded with a tolerant JSON config. Any failure on that path just returns
 * without throwing.
 */
package com.melravel.app.modules.growthVerse.search.response

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.exception.TcSystemException

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * Tolerant settings let error bodies with extra fields or loose syntax still decode, so the
 * details are not lost.
 */
private val ERROR_JSON = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    isLenient = true
}

/**
 * エラー応答の本文から `detail` を取り出し、1 件以上あれば改行区切りのメッセージとして
 * [TcSystemException] で再送する。本文の取得や解析に失敗した場合は何もしない。
 */
suspend fun Throwable.throwIfSearchApiError() {
    val response: ResponseException = asResponseException() ?: return
    val body = runCatching { response.response.bodyAsText() }.getOrNull() ?: return
    val parsed = runCatching {
        ERROR_JSON.decodeFromString(GvSearchApiErrorResponse.serializer(), body)
    }.getOrNull() ?: return
    // An empty detail list has nothing to report, so no exception is thrown.
    if (parsed.detail.isEmpty()) return
    // Each entry becomes one line, so two entries give "first\nsecond".
    val code = parsed.detail.joinToString("\n") { it.toMessage() }
    // Passing this as the cause keeps the original HTTP failure attached.
    throw TcSystemException("システムエラーが発生しました", code, this)
}

/**
 * `ResponseException` を取り出す。[AppException] でラップされている場合は cause を 1 段だけ見る。
 */
private fun Throwable.asResponseException(): ResponseException? = when (this) {
    is ResponseException -> this
    is AppException -> (cause as? ResponseException)
    else -> null
}

/**
 * 値を「表示用テキスト」として取り出す。
 * `JsonPrimitive` は `content` を直接取り出して JSON 引用符を除き、それ以外は `toString()` を返す。
 */
internal fun JsonElement.toDisplayText(): String = when (this) {
    is JsonPrimitive -> contentOrNullCompat() ?: toString()
    else -> toString()
}

private fun JsonPrimitive.contentOrNullCompat(): String? = when {
    // JsonNull is itself a JsonPrimitive, so it is caught here and sent to the toString()
    // fallback.
    this == JsonNull -> null
    else -> content
}
