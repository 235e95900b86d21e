/*
 * Builds a GET request for mall brands that serializes under snake_case names and writes each
 * field as a query parameter under the same name.
 */
package com.melravel.app.modules.benent.brand.data.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest

import io.ktor.http.ParametersBuilder
import io.ktor.util.StringValuesBuilder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first three fields have fixed defaults, but mallFlag and sort have none, so every caller
 * must pass them, even as null.
 */
@Serializable
data class GetMallBrandsRequest(
    @SerialName(value = "request_from")
    internal val requestFrom: String = "0",
    @SerialName(value = "operator_code")
    internal val operatorCode: String = "EC-SYSTEM",
    @SerialName(value = "brand_code")
    internal val brandCode: String = "MAS",
    @SerialName(value = "mall_flag")
    internal val mallFlag: Int?,
    @SerialName(value = "sort")
    internal val sort: String?

) : TcRequest.Get {
    /**
     * The keys here must match the SerialName values above.
     */
    override fun appendTo(builder: ParametersBuilder) {
        // This local val shadows the parameter, so the calls below go through the
        // StringValuesBuilder view.
        val builder = (builder as StringValuesBuilder)

        builder.safeAppend("request_from", requestFrom)
        builder.safeAppend("operator_code", operatorCode)
        builder.safeAppend("brand_code", brandCode)
        builder.safeAppend("mall_flag", mallFlag)
        builder.safeAppend("sort", sort)
    }
}
