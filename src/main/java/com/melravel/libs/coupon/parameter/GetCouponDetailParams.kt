/*
 * Parameter bundling a coupon code with an optional, null-defaulted distribution code.
 */
package com.melravel.libs.coupon.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetCouponDetailParams(
    internal val code: String,
    internal val distributionCode: String? = null,
) : TcParameter
