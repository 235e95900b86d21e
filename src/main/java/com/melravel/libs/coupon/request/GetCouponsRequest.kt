/*
 * Describes the query of a coupon-list GET call and writes its fields into Ktor URL parameters,
 * using the same keys as its serial names.
 */
package com.melravel.libs.coupon.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * userCode, shouldDisplayed and offset are required, while count and sort have no default and must
 * be passed explicitly, even as null.
 */
@Serializable
data class GetCouponsRequest(
    @SerialName("user_code") internal val userCode: String,
    @SerialName("device_id") internal val deviceId: String? = null,
    @SerialName("update_list_displayed_flag") internal val shouldDisplayed: String,
    @SerialName("brands") internal val brandCodes: List<String>? = null,
    @SerialName("shops") internal val shopCodes: List<String>? = null,
    @SerialName("count") internal val count: Int?,
    @SerialName("offset") internal val offset: Int,
    @SerialName("sort") internal val sort: String?,
    @SerialName("coupon_type_list") internal val types: List<String>? = null,
) : TcRequest.Get {
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("user_code", userCode)
        builder.safeAppend("device_id", deviceId)
        builder.safeAppend("update_list_displayed_flag", shouldDisplayed)
        builder.safeAppend("offset", offset)
        builder.safeAppend("sort", sort)
        // Each list becomes one comma-joined value, so shopCodes ["A", "B"] is sent as "A,B"; a
        // null list passes null to safeAppend instead of a joined string.
        builder.safeAppend("shops", shopCodes?.joinToString(","))
        builder.safeAppend("brands", brandCodes?.joinToString(","))
        builder.safeAppend("count", count)
        builder.safeAppend("coupon_type_list", types?.joinToString(","))
    }
}
