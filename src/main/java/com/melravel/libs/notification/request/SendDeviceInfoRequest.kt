/*
 * Holds a device registration payload that kotlinx.serialization encodes with snake_case keys, and
 * marks it as a POST request by implementing TcRequest.Post.
 */
package com.melravel.libs.notification.request

import com.melravel.libs.core.request.TcRequest
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null so callers may omit them, and latitude and longitude have no
 * SerialName, so their keys are their property names.
 */
@Serializable
data class SendDeviceInfoRequest(
    @SerialName("device_id") internal val deviceId: String,
    @SerialName("old_device_id") internal val oldDeviceId: String? = null,
    @SerialName("user_id") internal val userId: String? = null,
    @SerialName("send_flag") internal val sendFlag: Int,
    @SerialName("device_type") internal val deviceType: String,
    internal val latitude: Double? = null,
    internal val longitude: Double? = null,
) : TcRequest.Post
