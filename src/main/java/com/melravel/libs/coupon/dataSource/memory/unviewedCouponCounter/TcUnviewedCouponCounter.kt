package com.melravel.libs.coupon.dataSource.memory.unviewedCouponCounter

import kotlinx.coroutines.flow.Flow

/**
 * Provides a mechanism to cache and observe the count of unviewed coupons.
 */
interface TcUnviewedCouponCounter {

    /**
     * Observes the number of unviewed coupons.
     *
     * @return A [Flow] that emits the current count of unviewed coupons.
     */
    fun observe(): Flow<Int>

    /**
     * Caches the latest count of unviewed coupons.
     *
     * @param value The number of unviewed coupons to cache.
     */
    suspend fun cache(value: Int)

    /**
     * Clears or resets the cached count of unviewed coupons.
     */
    suspend fun reset()
}
