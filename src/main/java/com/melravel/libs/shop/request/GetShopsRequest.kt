/*
 * Holds the filters for a shop search and, through appendTo, writes them as GET query parameters
 * under the same keys as their serial names, so the serialized form and the query agree.
 */
package com.melravel.libs.shop.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.extensions.http.safeAppendAll
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The five filter fields have no defaults, so callers must pass each one, even as null; only
 * count, offset and sort may be left out.
 */
@Serializable
data class GetShopsRequest(
    internal val count: Int? = null,
    internal val offset: Int? = null,
    internal val sort: String? = null,
    @SerialName("brand_code") internal val brandCodes: List<String>?,
    @SerialName("available_brand_code") internal val carriedBrandCodes: List<String>?,
    @SerialName("category_code") internal val categoryCodes: List<String>?,
    @SerialName("prefecture_code") internal val prefectureCodes: List<String>?,
    @SerialName("shop_keyword") internal val shopKeyword: String?
) : TcRequest.Get {

    override fun appendTo(builder: ParametersBuilder) {
        // Numbers become strings only when set, so count 20 is passed as "20" and a null count
        // stays null.
        builder.safeAppend("count", count?.toString())
        builder.safeAppend("offset", offset?.toString())
        builder.safeAppend("sort", sort)
        builder.safeAppendAll("brand_code", brandCodes)
        builder.safeAppendAll("available_brand_code", carriedBrandCodes)
        builder.safeAppendAll("category_code", categoryCodes)
        builder.safeAppendAll("prefecture_code", prefectureCodes)
        builder.safeAppend("shop_keyword", shopKeyword)
    }

}
