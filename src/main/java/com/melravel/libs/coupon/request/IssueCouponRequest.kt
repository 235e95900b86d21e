/*
 * Serializable POST body holding a user code and an optional device id, sent as user_code and
 * device_id.
 */
package com.melravel.libs.coupon.request

import com.melravel.libs.core.request.TcRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IssueCouponRequest(
    @SerialName("user_code")
    internal val userCode: String,

    @SerialName("device_id")
    internal val deviceId: String?,

    ) : TcRequest.Post
