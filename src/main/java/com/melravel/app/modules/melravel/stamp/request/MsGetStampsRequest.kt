/*
 * Describes a GET request for one user's stamps, optionally filtered by brand and shop codes with
 * paging and sort, and writes its fields as query parameters under the same names used for
 * serialization.
 */
package com.melravel.app.modules.melravel.stamp.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class MsGetStampsRequest(
    @SerialName("user_code")
    internal val userCode: String,
    @SerialName("brand_code")
    internal val brandCodes: List<String>? = null,
    @SerialName("shop_code")
    internal val shopCodes: List<String>? = null,
    @SerialName("count")
    internal val count: Int? = null,
    @SerialName("offset")
    internal val offset: Int? = null,
    @SerialName("sort")
    internal val sort: String? = null,
) : TcRequest.Get {
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("user_code", userCode)
        // Each list becomes one comma-joined value: [" A ", "", "B"] gives "A,B", while an empty
        // or all-blank list gives null.
        builder.safeAppend("brand_code", brandCodes.toQueryValue())
        builder.safeAppend("shop_code", shopCodes.toQueryValue())
        builder.safeAppend("count", count)
        builder.safeAppend("offset", offset)
        builder.safeAppend("sort", sort)
    }
}
