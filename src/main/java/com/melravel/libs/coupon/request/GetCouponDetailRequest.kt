/*
 * Serializable GET request that writes its four fields as query parameters.
 */
package com.melravel.libs.coupon.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest

import io.ktor.http.ParametersBuilder

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCouponDetailRequest(
    @SerialName("coupon_code")
    internal val couponCode: String,
    @SerialName("delivery_coupon_code")
    internal val deliveredCouponCode: String? = null,
    @SerialName("user_code")
    internal val userCode: String,
    @SerialName("device_id")
    internal val deviceId: String?,
) : TcRequest.Get {
    override fun appendTo(builder: ParametersBuilder) {
        builder.run {
            // deviceId and deliveredCouponCode may be null; what happens then is up to safeAppend.
            safeAppend("user_code", userCode)
            safeAppend("device_id", deviceId)
            safeAppend("coupon_code", couponCode)
            safeAppend("delivery_coupon_code", deliveredCouponCode)
        }
    }
}
