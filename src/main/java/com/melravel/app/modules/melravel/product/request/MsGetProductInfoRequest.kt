/*
 * Holds a product lookup's brand IDs, stock, limit, SKU view and sort as a serializable POST
 * request.
 */
package com.melravel.app.modules.melravel.product.request

import com.melravel.libs.core.request.TcRequest
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only brandId, limit and sort must be given, since stock defaults to 1 and viewSKU to 0; brandId
 * and viewSKU serialize as brand_id and view_sku.
 */
@Serializable
data class MsGetProductInfoRequest(
    @SerialName("brand_id")
    internal val brandId: List<Int>,
    internal val stock: Int = 1,
    internal val limit: Int,
    @SerialName("view_sku")
    internal val viewSKU: Int = 0,
    internal val sort: String
) : TcRequest.Post {

    override fun setBodyTo(builder: HttpRequestBuilder) {
        super.setBodyTo(builder)
    }
}
