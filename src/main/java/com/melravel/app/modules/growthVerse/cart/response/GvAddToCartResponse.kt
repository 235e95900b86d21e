/*
 * Decodes the GrowthVerse add-to-cart reply with kotlinx.serialization, where every top-level
 * field defaults to null so absent keys still decode, and a nested error object exposes its
 * private snake_case fields through GvApiError.
 */
package com.melravel.app.modules.growthVerse.cart.response

import com.melravel.app.modules.growthVerse.httpClient.GvApiError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * GrowthVerse 장바구니 담기 API 응답
 */
@Serializable
data class GvAddToCartResponse(
    val status: String? = null,

    @SerialName("total_item_count")
    val totalItemCount: Int? = null,

    val result: String? = null,
    val error: Error? = null
) {
    /**
     * GvAddToCartResponse 에러 정보 (로컬 정의 - errorCode/errorMessage가 Int/String 타입)
     */
    @Serializable
    data class Error(
        @SerialName("error_code")
        private val errorCode: Int,

        @SerialName("error_message")
        private val errorMessage: String
    ) : GvApiError {
        /**
         * The numeric error_code is rendered as text for the GvApiError contract, so 404 becomes
         * "404".
         */
        override val code: String get() = errorCode.toString()
        /**
         * Returns the decoded error_message unchanged.
         */
        override val message: String get() = errorMessage
    }
}
