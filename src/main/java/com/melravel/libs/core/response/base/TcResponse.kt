/*
 * Defines the JSON envelopes that server responses decode into with kotlinx.serialization.
 * TcResponse exposes the code and messages shared by three payload shapes, so callers can read
 * them whichever shape was decoded.
 */
package com.melravel.libs.core.response.base

import com.melravel.libs.core.request.TcRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

interface TcResponse {

    /**
     * Every implementation defaults this to "", so a body without a code key still decodes.
     */
    val code: String

    /**
     * Declared nullable here, but each nested class overrides it with a non-null String.
     */
    val message: String?

    val displayMessage: String?

    @Serializable
    data class Base<Request : TcRequest, ResponseItem>(
        @SerialName(value = "code") override val code: String = "",
        @SerialName(value = "message") override val message: String = "",
        @SerialName(value = "display_message") override val displayMessage: String = "",
        @SerialName(value = "params") val params: Request? = null,
        @SerialName(value = "item") val item: ResponseItem,
        @SerialName(value = "total") val total: Int? = null,
        @SerialName(value = "total_count") val totalCount: Int? = null,
        @SerialName(value = "active_count") val activeCount: Int? = null,
        @SerialName(value = "search_count") val searchCount: Int? = null,
    ) : TcResponse

    /**
     * Like Base without params or counts; item has no default, so decoding fails when the item key
     * is absent.
     */
    @Serializable
    data class BodyOnly<ResponseItem>(
        @SerialName(value = "code") override val code: String = "",
        @SerialName(value = "message") override val message: String = "",
        @SerialName(value = "display_message") override val displayMessage: String = "",
        @SerialName(value = "item") val item: ResponseItem,
    ) : TcResponse

    /**
     * Has no item field, so a body that lacks item can still decode into this class.
     */
    @Serializable
    data class Error(
        @SerialName(value = "code") override val code: String = "",
        @SerialName(value = "message") override val message: String = "",
        @SerialName(value = "display_message") override val displayMessage: String = "",
    ) : TcResponse
}
