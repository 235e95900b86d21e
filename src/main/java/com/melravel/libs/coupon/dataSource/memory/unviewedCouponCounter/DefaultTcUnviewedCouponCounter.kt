/*
 * Holds the unviewed coupon count in memory as one state flow that starts at zero. Cache and reset
 * overwrite it, and observe hands out that same flow, so collectors get the current count first
 * and then each change.
 */
package com.melravel.libs.coupon.dataSource.memory.unviewedCouponCounter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import org.koin.core.annotation.Single

/**
 * A default implementation of [TcUnviewedCouponCounter] that maintains the count in memory.
 *
 * This implementation is thread-safe.
 */
@Single
class DefaultTcUnviewedCouponCounter : TcUnviewedCouponCounter {
    private val countStateFlow: MutableStateFlow<Int> = MutableStateFlow(DEFAULT)

    override suspend fun cache(value: Int) {
        // If the new count equals the current one, nothing is emitted, because a state flow skips
        // equal values.
        countStateFlow.update { value }
    }

    override suspend fun reset() {
        countStateFlow.update { DEFAULT }
    }

    override fun observe(): Flow<Int> {
        // The flow never completes, so collectors keep running until they are cancelled.
        return countStateFlow
    }

    companion object {
        private const val DEFAULT = 0
    }
}
