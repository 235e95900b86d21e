/*
 * Describes a coordinate search query that can be serialized with snake_case keys and, as a
 * TcRequest.Get, writes the same fields into a Ktor ParametersBuilder. Each SerialName matches the
 * parameter name used in appendTo, so a renamed key must be changed in both places.
 */
package com.melravel.app.modules.benent.coordinate.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters without a default, such as categoryCodes and staffCode, must be passed by every
 * caller, even if only as null, while the first three have fixed non-null defaults.
 */
@Serializable
data class MsGetCoordinatesRequest(
        @SerialName("request_from") internal val requestFrom: String = "0",
        @SerialName("operator_code") internal val operatorCode: String = "EC-SYSTEM",
        @SerialName("mall_brand_code") internal val mallBrandCode: String = "MAS",
        @SerialName("brand_code") internal val brandCodes: List<String>? = null,
        @SerialName("brand_tag_name") internal val brandTagName: String? = null,
        @SerialName("category_code") internal val categoryCodes: List<String>?,
        @SerialName("coordinate_code") internal val coordinateCodes: List<String>?,
        @SerialName("product_code") internal val productCodes: List<String>? = null,
        @SerialName("user_code") internal val staffCode: String?,
        @SerialName("from_height") internal val fromCoordinateHeight: Int?,
        @SerialName("to_height") internal val toCoordinateHeight: Int?,
        @SerialName("crd_image_height") internal val coordinateImageHeight: Int?,
        @SerialName("user_image_height") internal val staffImageHeight: Int?,
        @SerialName("free_word") internal val freeWord: String?,
        @SerialName("tag_name") internal val tagName: String?,
        @SerialName("count") internal val count: Int?,
        @SerialName("offset") internal val offset: Int?,
        @SerialName("sort") internal val sort: String?
) : TcRequest.Get {

        // List values are sent as a single comma-separated parameter
        override fun appendTo(builder: ParametersBuilder) {
                // These three are non-null, so a value always reaches safeAppend, and with the
                // defaults the call sends request_from=0, operator_code=EC-SYSTEM and
                // mall_brand_code=MAS.
                builder.safeAppend("request_from", requestFrom)
                builder.safeAppend("operator_code", operatorCode)
                builder.safeAppend("mall_brand_code", mallBrandCode)
                // For example listOf("A", "B") becomes "A,B"; a null list passes null through the
                // safe call, while an empty list becomes an empty string.
                builder.safeAppend("brand_code", brandCodes?.joinToString(","))
                builder.safeAppend("brand_tag_name", brandTagName)
                builder.safeAppend("category_code", categoryCodes?.joinToString(","))
                builder.safeAppend("coordinate_code", coordinateCodes?.joinToString(","))
                builder.safeAppend("product_code", productCodes?.joinToString(","))
                builder.safeAppend("user_code", staffCode)
                // Int values are handed over unchanged, and nothing here checks sign or order, so
                // a from_height above to_height is sent as given.
                builder.safeAppend("from_height", fromCoordinateHeight)
                builder.safeAppend("to_height", toCoordinateHeight)
                builder.safeAppend("crd_image_height", coordinateImageHeight)
                builder.safeAppend("user_image_height", staffImageHeight)
                builder.safeAppend("free_word", freeWord)
                builder.safeAppend("tag_name", tagName)
                builder.safeAppend("count", count)
                builder.safeAppend("offset", offset)
                builder.safeAppend("sort", sort)
        }
}
