/*
 * Contract for the in-memory coupon state: an unviewed coupon count to cache, reset and observe,
 * and a tooltip flag to set and observe.
 */
package com.melravel.libs.coupon.dataSource.memory

import com.melravel.libs.core.dataSource.base.TcDataSource

import kotlinx.coroutines.flow.Flow

interface TcCouponMemoryDataSource : TcDataSource {
    suspend fun cacheUnviewedCouponCount(value: Int)

    suspend fun resetUnviewedCouponCount()

    fun observeUnviewedCouponCount(): Flow<Int>

    suspend fun setTooltipFlag(value: Boolean)

    fun observeCouponTooltipFlag(): Flow<Boolean>
}
