/*
 * POST body carrying a user code under user_code.
 */
package com.melravel.libs.coupon.request

import com.melravel.libs.core.request.TcRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResetUnviewedCouponCountRequest(
    @SerialName("user_code")
    internal val userCode: String
) : TcRequest.Post {

    /**
     * Fixed outside the constructor, so callers cannot set it; kotlinx serialization writes it
     * only when defaults are encoded.
     */
    @SerialName("content_flag")
    internal val type = "0"
}
