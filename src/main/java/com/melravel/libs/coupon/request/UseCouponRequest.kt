/*
 * Serializable POST request body for using a coupon, marked through TcRequest.Post.
 */
package com.melravel.libs.coupon.request

import com.melravel.libs.core.request.TcRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys use the snake_case names; the delivery coupon code is optional and defaults to null.
 */
@Serializable
data class UseCouponRequest(
    @SerialName("coupon_code")
    internal val couponCode: String,
    @SerialName("delivery_coupon_code")
    internal val deliveredCouponCode: String? = null,
    @SerialName("user_code")
    internal val userCode: String
): TcRequest.Post
