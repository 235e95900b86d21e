/*
 * Carries a device's send flag and optional coordinates as a serializable POST request body.
 */
package com.melravel.libs.notification.request

import com.melravel.libs.core.request.TcRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Latitude and longitude default to null, so callers can build the request without a location.
 */
@Serializable
data class UpdateDeviceInfoRequest(
    @SerialName("device_id")
    internal val deviceId: String,
    @SerialName("send_flag")
    internal val sendFlag: Int,
    @SerialName("latitude")
    internal val latitude: Double? = null,
    @SerialName("longitude")
    internal val longitude: Double? = null,
) : TcRequest.Post
