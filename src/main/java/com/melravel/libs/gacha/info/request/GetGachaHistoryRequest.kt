/*
 * Describes a GET request for gacha history: user code and device id plus optional trigger, year,
 * month, count and offset, which appendTo writes into a Ktor ParametersBuilder as query
 * parameters.
 */
package com.melravel.libs.gacha.info.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetGachaHistoryRequest(
    @SerialName("user_code") internal val userCode: String,
    @SerialName("device_id") internal val deviceId: String,
    internal val trigger: String? = null,
    internal val year: String? = null,
    internal val month: String? = null,
    internal val count: Int? = null,
    internal val offset: Int? = null
) : TcRequest.Get {
    /**
     * Inside builder.run each safeAppend acts on the builder; the query keys match the serialized
     * names, so both forms use user_code and device_id.
     */
    override fun appendTo(builder: ParametersBuilder) = builder.run {
        safeAppend("user_code", userCode)
        safeAppend("device_id", deviceId)
        safeAppend("trigger", trigger)
        safeAppend("year", year)
        safeAppend("month", month)
        safeAppend("count", count)
        safeAppend("offset", offset)
    }
}
