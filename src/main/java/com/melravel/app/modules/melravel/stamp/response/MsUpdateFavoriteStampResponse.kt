/*
 * Holds a decoded TcResponse with code, message and display text, plus an optional params object
 * shaped like MsUpdateFavoriteStampRequest.
 */
package com.melravel.app.modules.melravel.stamp.response

import com.melravel.app.modules.melravel.stamp.request.MsUpdateFavoriteStampRequest
import com.melravel.libs.core.response.base.TcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults make each key optional when decoding; the JSON key display_message fills
 * displayMessage.
 */
@Serializable
data class MsUpdateFavoriteStampResponse(
    override val code: String = "",
    override val message: String = "",
    @SerialName("display_message")
    override val displayMessage: String = "",
    val params: MsUpdateFavoriteStampRequest? = null
) : TcResponse
