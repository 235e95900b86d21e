/*
 * Serializable Benent error body: every field is nullable and defaults to null, and the JSON key
 * display_message maps to displayMessage.
 */
package com.melravel.app.modules.benent.httpClient.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BenentErrorResponse(
    internal val code: String? = null ,
    internal val message: String? = null,
    @SerialName("display_message")
    internal val displayMessage: String? = null,
)
