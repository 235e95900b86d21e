/*
 * Models a GET request carrying one device identifier; appendTo writes it as the device_id query
 * parameter, the same name used when the request is serialized.
 */
package com.melravel.libs.shop.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest

import io.ktor.http.ParametersBuilder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetFavoriteShopsRequest(
    @SerialName("device_id") internal val deviceId: String,
) : TcRequest.Get {

    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("device_id", deviceId)
    }
}
