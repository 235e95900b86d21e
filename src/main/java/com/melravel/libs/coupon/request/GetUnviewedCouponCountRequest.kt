/*
 * Holds a user code for a GET request and, through appendTo, adds it to the query parameter
 * builder.
 */
package com.melravel.libs.coupon.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetUnviewedCouponCountRequest(
    @SerialName("user_code")
    internal val userCode: String
): TcRequest.Get {
    /**
     * Uses the same user_code key as the serial name above.
     */
    override fun appendTo(builder: ParametersBuilder) {
        builder.safeAppend("user_code", userCode)
    }
}
