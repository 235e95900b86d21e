/*
 * Describes a GET request for coordinate tag ranking as a serializable data class whose fields,
 * most of them defaulted, are written out as query parameters by appendTo.
 */
package com.melravel.app.modules.benent.coordinate.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName matches the key used in appendTo, so renaming a field means changing both places
 * to keep the serialized and query forms alike.
 */
@Serializable
data class MsGetCoordinateTagRankingRequest(

    @SerialName("request_from")
    internal val requestFrom: String = "0",
    @SerialName("operator_code")
    internal val operatorCode: String = "EC-SYSTEM",
    @SerialName("mall_brand_code")
    internal val mallBrandCode: String = "MAS",
    @SerialName("brand_code")
    internal val brandCode: String = "MAS",
    @SerialName("tag_category_code")
    internal val tagCategoryCode: String? = null,
    @SerialName("count")
    internal val count: Int? = null,
) : TcRequest.Get {

    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("request_from", requestFrom)
        builder.safeAppend("operator_code", operatorCode)
        builder.safeAppend("mall_brand_code", mallBrandCode)
        builder.safeAppend("brand_code", brandCode)
        // The two optional filters go to safeAppend as they are, including when null.
        builder.safeAppend("tag_category_code", tagCategoryCode)
        builder.safeAppend("count", count)
    }
}
