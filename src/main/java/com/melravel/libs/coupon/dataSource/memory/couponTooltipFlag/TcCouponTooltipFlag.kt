package com.melravel.libs.coupon.dataSource.memory.couponTooltipFlag

import kotlinx.coroutines.flow.Flow

/**
 * Holds whether the coupon tooltip flag is set, for as long as the process lives.
 */
interface TcCouponTooltipFlag {

    fun observe(): Flow<Boolean>

    suspend fun set(value: Boolean)
}
