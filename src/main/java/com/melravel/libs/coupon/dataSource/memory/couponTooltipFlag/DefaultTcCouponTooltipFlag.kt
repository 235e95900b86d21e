package com.melravel.libs.coupon.dataSource.memory.couponTooltipFlag

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import org.koin.core.annotation.Single

/**
 * Keeps the flag in memory only; it starts unset (false) on each launch.
 */
@Single
class DefaultTcCouponTooltipFlag : TcCouponTooltipFlag {
    private val flagStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun observe(): Flow<Boolean> = flagStateFlow

    override suspend fun set(value: Boolean) {
        flagStateFlow.update { value }
    }
}
