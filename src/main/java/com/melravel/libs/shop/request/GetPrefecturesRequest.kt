/*
 * Models a GET request that filters prefectures by three optional lists of codes; appendTo writes
 * each list under the query name its serialized field uses.
 */
package com.melravel.libs.shop.request

import com.melravel.libs.core.extensions.http.safeAppendAll
import com.melravel.libs.core.request.TcRequest

import io.ktor.http.ParametersBuilder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetPrefecturesRequest(
    @SerialName("brand_code") internal val brandCodes: List<String>? = null,
    @SerialName("available_brand_code") internal val carriedBrandCodes: List<String>? = null,
    @SerialName("shop_category_code") internal val shopCategoryCodes: List<String>? = null,
) : TcRequest.Get {

    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppendAll("brand_code", brandCodes)
        builder.safeAppendAll("available_brand_code", carriedBrandCodes)
        builder.safeAppendAll("shop_category_code", shopCategoryCodes)
    }
}
