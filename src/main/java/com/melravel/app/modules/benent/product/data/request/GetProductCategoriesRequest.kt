/*
 * Builds the query for a GET request that fetches product categories; its fields can also be
 * serialized under snake_case names.
 */
package com.melravel.app.modules.benent.product.data.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetProductCategoriesRequest(
    @SerialName("request_from") internal val requestFrom: String = "0",
    @SerialName("operator_code") internal val operatorCode: String = "EC-SYSTEM",
    @SerialName("brand_code") internal val brandCode: String? = "MAS",
    @SerialName("category_code") internal val categoryCode: String? = null,
) : TcRequest.Get {
    /**
     * Each key matches its field's SerialName, so the serialized and query forms stay aligned.
     */
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("request_from", requestFrom)
        builder.safeAppend("operator_code", operatorCode)
        builder.safeAppend("brand_code", brandCode)
        // categoryCode is null unless the caller sets it, and is passed on as nullable, like
        // brandCode.
        builder.safeAppend("category_code", categoryCode)
    }
}
