/*
 * Holds the fields of a gacha lookup and writes them as HTTP query parameters through the appendTo
 * hook of TcRequest.Get.
 */
package com.melravel.libs.gacha.info.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.extensions.http.safeAppendAll
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys match the query names used in appendTo; count, offset and sort need no
 * SerialName because their property names already match.
 */
@Serializable
data class GetGachaRequest(

    @SerialName(value = "user_code")
    internal val userCode: String,

    @SerialName(value = "device_id")
    internal val deviceId: String? = null,

    @SerialName(value = "trigger")
    internal val triggers: List<String>? = null,

    internal val count: Int?,

    internal val offset: Int,

    internal val sort: String?,

    ) : TcRequest.Get {

    override fun appendTo(builder: ParametersBuilder) {
        with(builder) {
            safeAppend(name = "user_code", value = userCode)
            safeAppend(name = "device_id", value = deviceId)
            // Every entry in triggers goes under the one name "trigger", so the query can repeat
            // that key.
            safeAppendAll(name = "trigger", values = triggers)
            // Offset is the only non-nullable Int here, so a value is always passed.
            safeAppend(name = "offset", value = offset)
            safeAppend(name = "sort", value = sort)
            safeAppend(name = "count", value = count)
        }
    }
}
