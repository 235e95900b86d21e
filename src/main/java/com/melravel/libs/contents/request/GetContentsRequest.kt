/*
 * Describes a GET request for a paged, filtered list of contents, whose fields are serializable
 * and are written by appendTo into a Ktor ParametersBuilder as query parameters.
 */
package com.melravel.libs.contents.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.extensions.http.safeAppendAll
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetContentsRequest(
    @SerialName("device_id")
    internal val deviceId: String?,

    @SerialName("user_code")
    internal val userCode: String,

    @SerialName("count")
    internal val count: Int?,

    @SerialName("offset")
    internal val offset: Int?,

    @SerialName("category_list")
    internal val contentsTypes: List<String>?,

    @SerialName("brand_code_list")
    internal val brandCodeList: List<String>?
) : TcRequest.Get {

    /**
     * Only userCode is non-nullable here; the other five values may be null and are passed as they
     * are to safeAppend and safeAppendAll.
     */
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("user_code", userCode)
        builder.safeAppend("device_id", deviceId)
        builder.safeAppend("count", count)
        builder.safeAppend("offset", offset)
        // contentsTypes goes out under the key category_list, matching its @SerialName; each list
        // is handed whole to safeAppendAll under a single key.
        builder.safeAppendAll("category_list", contentsTypes)
        builder.safeAppendAll("brand_code_list", brandCodeList)
    }
}
