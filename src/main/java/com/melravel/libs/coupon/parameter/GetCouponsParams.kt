/*
 * Paging parameter defaulting to offset 0, count 20 and shouldDisplayed true.
 */
package com.melravel.libs.coupon.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetCouponsParams(
    internal val offset: Int = 0,
    internal val count: Int = 20,
    internal val shouldDisplayed: Boolean = true,
) : TcParameter
