/*
 * Top-level guest sign-in reply: a status code, messages and an optional nested sign-in item.
 */
package com.melravel.app.modules.app.auth.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the JSON decode without error.
 */
@Serializable
data class MsGuestSignInResponse(
    internal val code: String? = null,
    internal val message: String? = null,
    @SerialName("display_message") internal val displayMessage: String? = null,
    internal val item: MsGuestSignInInfoDTO? = null,
)
