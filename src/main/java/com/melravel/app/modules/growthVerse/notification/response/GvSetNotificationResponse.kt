/*
 * Decodes a set-notification reply in which every top-level field may be absent, so a payload
 * holding only a response or only an error still parses.
 */
package com.melravel.app.modules.growthVerse.notification.response

import com.melravel.app.modules.growthVerse.httpClient.GvApiError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GvSetNotificationResponse(
    val response: Response? = null,
    val result: String? = null,
    val message: String? = null,
    val error: Error? = null
) {

    /**
     * A response object without result fails to decode, because result has no default.
     */
    @Serializable
    data class Response(
        val result: String,
        val message: String? = null,
        @SerialName("date_expired") val dateExpired: String? = null
    )

    @Serializable
    data class Error(
        @SerialName("error_code") private val errorCode: Int,
        @SerialName("error_message") private val errorMessage: String
    ) : GvApiError {
        /**
         * The numeric error_code is exposed as text to match GvApiError, so 404 becomes "404".
         */
        override val code: String
            get() = errorCode.toString()

        override val message: String
            get() = errorMessage
    }
}
