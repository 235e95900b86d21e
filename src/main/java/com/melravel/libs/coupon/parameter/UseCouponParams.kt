/*
 * Same shape as the detail parameter: coupon code, optional distribution code.
 */
package com.melravel.libs.coupon.parameter

import com.melravel.libs.core.parameter.TcParameter

data class UseCouponParams(
    internal val code: String,
    internal val distributionCode: String? = null,
) : TcParameter
