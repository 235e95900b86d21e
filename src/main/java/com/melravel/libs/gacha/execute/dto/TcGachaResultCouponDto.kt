/*
 * Models a coupon read from snake_case JSON keys; an absent coupon_image_url key decodes as null.
 */
package com.melravel.libs.gacha.execute.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TcGachaResultCouponDto(
    @SerialName("coupon_code") val couponCode: String,
    @SerialName("coupon_name") val name: String,
    @SerialName("coupon_image_url") val imageUrl: String? = null
)
