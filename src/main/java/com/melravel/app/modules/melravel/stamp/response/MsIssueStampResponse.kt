/*
 * Holds a decoded TcResponse with code, message and display text, plus an optional params object
 * shaped like MsIssueStampRequest.
 */
package com.melravel.app.modules.melravel.stamp.response

import com.melravel.app.modules.melravel.stamp.request.MsIssueStampRequest
import com.melravel.libs.core.response.base.TcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON lacking any key still decodes.
 */
@Serializable
data class MsIssueStampResponse(
    override val code: String = "",
    override val message: String = "",
    @SerialName("display_message")
    override val displayMessage: String = "",
    val params: MsIssueStampRequest? = null
) : TcResponse
