/*
 * Holds a shop code for a GET request, serialized under shop_code and also written into the query
 * parameters under that same name.
 */
package com.melravel.libs.shop.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetShopDetailRequest(
    @SerialName(value = "shop_code")
    internal val shopCode: String,
) : TcRequest.Get {
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend(name = "shop_code", value = shopCode)
    }
}
