/*
 * Decodes the response that carries the unviewed coupon count along with the standard TcResponse
 * code and messages.
 */
package com.melravel.libs.coupon.response

import com.melravel.libs.core.response.base.TcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * count has no default, so decoding fails when that field is missing.
 */
@Serializable
data class GetUnviewedCouponCountResponse(
    override val code: String,
    override val message: String,
    @SerialName("display_message")
    override val displayMessage: String,
    internal val count: Int,
): TcResponse
