package com.melravel.app.modules.growthVerse.favorite.response

import com.melravel.app.modules.growthVerse.httpClient.GvApiError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 즐겨찾기 등록/해제 응답
 * - 중첩 응답: { "response": { "result": "string", "message": "string" } }
 * - 상위 응답: { "result": "string", "message": "string" }
 * - 에러: { "error": { "error_code": <NUMBER>, "error_message": "string" } }
 *
 * 모든 상위 필드는 선택 항목이며 누락 시 null 로 채워진다.
 */
@Serializable
data class GvUpdateFavoriteProductResponse(
    // 중첩 response.result / response.message
    val response: Response? = null,

    // 상위 result/message (누락 허용)
    val result: String? = null,
    val message: String? = null,

    // 에러 응답: { "error_code": number, "error_message": string }
    val error: Error? = null
) {
    /**
     * result has no default, so a nested response object without "result" fails decoding instead
     * of yielding null; message alone may be missing.
     */
    @Serializable
    data class Response(
        @SerialName("result") val result: String,
        @SerialName("message") val message: String? = null
    )

    /**
     * 서버 에러 응답 (error_code 는 Int 로 매핑).
     */
    @Serializable
    data class Error(
        @SerialName("error_code") private val errorCode: Int,
        @SerialName("error_message") private val errorMessage: String
    ) : GvApiError {
        /**
         * GvApiError expects a String code, so the numeric error_code is converted on each read,
         * e.g. 404 becomes "404".
         */
        override val code: String get() = errorCode.toString()
        override val message: String get() = errorMessage
    }
}
