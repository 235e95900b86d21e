/*
 * Holds the GET query parameters for fetching one notification's detail. It is keyed by
 * notification code, device id and an optional user code.
 */
package com.melravel.libs.notification.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetNotificationDetailRequest(
    @SerialName("document_id")
    internal val notificationCode: String,

    @SerialName("device_id")
    internal val deviceId: String,

    @SerialName("user_code")
    internal val userCode: String? = null
) : TcRequest.Get {

    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("document_id", notificationCode)
        builder.safeAppend("device_id", deviceId)
        builder.safeAppend("user_code", userCode)
    }
}
