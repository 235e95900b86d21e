/*
 * Builds the query for a GET request that fetches one coordinate's detail. Every field but the
 * coordinate code and image height has a default, and appendTo writes all six values into a Ktor
 * ParametersBuilder under their serialized names.
 */
package com.melravel.app.modules.benent.coordinate.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsGetCoordinateDetailRequest(
    @SerialName("request_from")
    internal val requestFrom: String = "0",

    @SerialName("operator_code")
    internal val operatorCode: String = "EC-SYSTEM",

    @SerialName("mall_brand_code")
    internal val mallBrandCode: String = "MAS",

    @SerialName("coordinate_code")
    internal val coordinateCode: String,

    @SerialName("origin_status_flg")
    internal val status: String = "4",

    @SerialName("crd_image_height")
    internal val coordinateImageHeight: Int?
): TcRequest.Get {

    override fun appendTo(builder: ParametersBuilder) {
        with(builder) {
            safeAppend("request_from", requestFrom)
            safeAppend("operator_code", operatorCode)
            safeAppend("mall_brand_code", mallBrandCode)
            safeAppend("coordinate_code", coordinateCode)
            safeAppend("origin_status_flg", status)
            // The height has no default and may be null, so callers must pass it explicitly, even
            // as null.
            safeAppend("crd_image_height", coordinateImageHeight)
        }
    }
}
