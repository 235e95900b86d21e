/*
 * Models a GET request for a gacha's details, with a required gacha code and an optional user code
 * and device id, and writes them as query parameters.
 */
package com.melravel.libs.gacha.info.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetGachaDetailRequest(
    @SerialName("gacha_code")
    internal val gachaCode: String,
    @SerialName("user_code")
    internal val userCode: String? = null,
    @SerialName("device_id")
    internal val deviceId: String? = null,
): TcRequest.Get {

    override fun appendTo(builder: ParametersBuilder) {
        builder.apply {
            safeAppend("gacha_code", gachaCode)
            safeAppend("user_code", userCode)
            safeAppend("device_id", deviceId)
        }
    }
}
