/*
 * Describes a GET request for the unviewed notification count, which puts the device id and the
 * optional user code into the request parameters.
 */
package com.melravel.libs.notification.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetUnviewedNotificationCountRequest(
    @SerialName("device_id") internal val deviceId: String,
    @SerialName("user_code") internal val userCode: String? = null
) : TcRequest.Get {
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("device_id", deviceId)
        // userCode defaults to null when left out, so safeAppend may receive a null value here.
        builder.safeAppend("user_code", userCode)
    }
}
