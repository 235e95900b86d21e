/*
 * Describes a GET request for one content item's details, whose three codes are serializable
 * fields and are written by appendTo into a Ktor ParametersBuilder as query parameters.
 */
package com.melravel.libs.contents.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetContentsDetailRequest(
    @SerialName("contents_code")
    internal val contentsCode: String,

    @SerialName("user_code")
    internal val userCode: String,

    @SerialName("device_id")
    internal val deviceId: String
) : TcRequest.Get {
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("user_code", userCode)
        builder.safeAppend("device_id", deviceId)
        builder.safeAppend("contents_code", contentsCode)
    }
}
