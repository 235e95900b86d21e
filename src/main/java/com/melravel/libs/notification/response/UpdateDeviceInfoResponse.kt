/*
 * Decodes a JSON response via kotlinx.serialization, using the same five keys as
 * SendDeviceInfoResponse.
 */
package com.melravel.libs.notification.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing device_id or user_code decodes as null; the other three keys remain required.
 */
@Serializable
data class UpdateDeviceInfoResponse(
    @SerialName("code") internal val code: String,
    @SerialName("message") internal val message: String,
    @SerialName("display_message") internal val displayMessage: String,
    @SerialName("device_id") internal val deviceId: String? = null,
    @SerialName("user_code") internal val userCode: String? = null,
)
