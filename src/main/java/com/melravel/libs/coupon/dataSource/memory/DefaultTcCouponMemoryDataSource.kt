/*
 * Forwards the unviewed coupon count to TcUnviewedCouponCounter and the tooltip flag to
 * TcCouponTooltipFlag, one call each, with no caching or checks of its own.
 */
package com.melravel.libs.coupon.dataSource.memory

import com.melravel.libs.coupon.dataSource.memory.couponTooltipFlag.TcCouponTooltipFlag
import com.melravel.libs.coupon.dataSource.memory.unviewedCouponCounter.TcUnviewedCouponCounter

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Factory

/**
 * A new instance per injection; the state lives in the two singletons it wraps.
 */
@Factory
class DefaultTcCouponMemoryDataSource(
    private val unviewedCouponCounter: TcUnviewedCouponCounter,
    private val couponTooltipFlag: TcCouponTooltipFlag,
) : TcCouponMemoryDataSource {

    override suspend fun cacheUnviewedCouponCount(value: Int) {
        unviewedCouponCounter.cache(value = value)
    }

    override suspend fun resetUnviewedCouponCount() {
        unviewedCouponCounter.reset()
    }

    override fun observeUnviewedCouponCount(): Flow<Int> {
        return unviewedCouponCounter.observe()
    }

    override suspend fun setTooltipFlag(value: Boolean) {
        couponTooltipFlag.set(value = value)
    }

    override fun observeCouponTooltipFlag(): Flow<Boolean> {
        return couponTooltipFlag.observe()
    }
}
