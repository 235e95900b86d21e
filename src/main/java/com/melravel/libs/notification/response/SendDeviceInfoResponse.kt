/*
 * Decodes a JSON response via kotlinx.serialization, mapping snake_case keys onto module-internal
 * properties.
 */
package com.melravel.libs.notification.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any of the five keys is absent.
 */
@Serializable
data class SendDeviceInfoResponse(
    @SerialName("code") internal val code: String,
    @SerialName("message") internal val message: String,
    @SerialName("display_message") internal val displayMessage: String,
    @SerialName("device_id") internal val deviceId: String,
    @SerialName("user_code") internal val userCode: String,
)
