/*
 * Holds a shop-search query as a serializable value and, as a TcRequest.Get, writes its filters
 * into a Ktor ParametersBuilder, using the same keys as the serial names.
 */
package com.melravel.app.modules.melravel.shop.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.extensions.http.safeAppendAll
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * count, offset and sort have no SerialName, so their property names serve as their serial names
 * and match their query keys.
 */
@Serializable
data class MsGetShopsRequest(
    @SerialName("shop_name")
    internal val shopName: String? = null,
    @SerialName("brand_code")
    internal val brandCodes: List<String>? = null,
    @SerialName("prefecture_code")
    internal val prefectureCodes: List<String>? = null,
    @SerialName("category_code")
    internal val categoryCodes: List<String>? = null,

    internal val count: Int? = null,
    internal val offset: Int? = null,

    internal val sort: String? = null,
): TcRequest.Get {
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("shop_name", shopName)
        builder.safeAppendAll("brand_code", brandCodes)
        builder.safeAppendAll("prefecture_code", prefectureCodes)
        builder.safeAppendAll("category_code", categoryCodes)
        // The safe call keeps a null count or offset null instead of turning it into text, while
        // count 20 is passed as "20".
        builder.safeAppend("count", count?.toString())
        builder.safeAppend("offset", offset?.toString())
        builder.safeAppend("sort", sort)
    }
}
