package com.melravel.app.modules.growthVerse.cart.response

import com.melravel.app.modules.growthVerse.httpClient.GvApiError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decodes a payload whose "response" object may hold a cart, an error or both, each left null when
 * absent.
 */
@Serializable
data class GvCartInfoResponse(
    val response: Response
) {
    @Serializable
    data class Response(
        val cart: Cart? = null,
        val error: Error? = null
    ) {
        /**
         * If item_count is absent, itemCount stays null rather than zero.
         */
        @Serializable
        data class Cart(
            @SerialName("item_count")
            val itemCount: Int? = null
        )
        @Serializable
        data class Error(
            @SerialName("code")
            private val _code: String,
            @SerialName("message")
            private val _message: List<String> = emptyList()
        ) : GvApiError{
            override val code: String
                get() = _code
            /**
             * Joins the message parts with commas and no spaces, so ["a","b"] gives "a,b".
             */
            override val message: String
                get() = _message.joinToString(separator = ",")

        }
    }
}
