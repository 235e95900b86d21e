/*
 * Holds a ranked result decoded from JSON, where coupon_code, stamp_count and point may each be
 * null.
 */
package com.melravel.libs.gacha.execute.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TcGachaResultDto(
    val rank: String,
    @SerialName("coupon_code") val couponCode: String?,
    @SerialName("stamp_count") val stampCount: Int?,
    val point: Int?
)
