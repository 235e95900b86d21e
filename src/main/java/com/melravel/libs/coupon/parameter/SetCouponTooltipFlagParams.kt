/*
 * Wraps the one required boolean passed when setting the tooltip flag.
 */
package com.melravel.libs.coupon.parameter

import com.melravel.libs.core.parameter.TcParameter

data class SetCouponTooltipFlagParams(
    internal val flag: Boolean,
) : TcParameter
