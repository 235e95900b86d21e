/*
 * Describes a query for a brand list that can be sent two ways: serialized with the SerialName
 * keys, or written as query parameters when used as a TcRequest.Get. Both forms use the same key
 * names.
 */
package com.melravel.app.modules.benent.brand.data.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only mallFlag has no default, so every caller must pass it explicitly, even if the value is
 * null.
 */
@Serializable
data class GetBrandsRequest(
    @SerialName("request_from")
    internal val requestFrom: String = "0",
    @SerialName("operator_code")
    internal val operatorCode: String = "EC-SYSTEM",
    @SerialName("brand_code")
    internal val brandCode: String = "MAS",
    @SerialName("brand_name")
    internal val brandNames: List<String>? = null,
    @SerialName("mall_flag")
    internal val mallFlag: Int?,
    @SerialName("count")
    internal val count: Int? = null,
    @SerialName("offset")
    internal val offset: Int? = null,
    @SerialName("sort")
    internal val sort: String? = null,
    @SerialName("multi_post_brand_sort")
    internal val multiPostBrandSort: String? = null,
) : TcRequest.Get {
    /**
     * Keep each key here identical to its SerialName so the query form and the serialized form
     * stay in step.
     */
    override fun appendTo(builder: ParametersBuilder) {
        builder.run {
            safeAppend("request_from", requestFrom)
            safeAppend("operator_code", operatorCode)
            safeAppend("brand_code", brandCode)
            // The list becomes one comma-joined value, e.g. ["A","B"] gives "A,B"; a null list
            // passes null to safeAppend.
            safeAppend("brand_name", brandNames?.joinToString(","))
            safeAppend("mall_flag", mallFlag)
            safeAppend("count", count)
            safeAppend("offset", offset)
            safeAppend("sort", sort)

            safeAppend("multi_post_brand_sort", multiPostBrandSort)
        }
    }
}
