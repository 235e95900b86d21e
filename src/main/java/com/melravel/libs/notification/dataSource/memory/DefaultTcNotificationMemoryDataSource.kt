/*
 * Implements the in-memory data source by passing each call straight to the injected
 * unviewed-notification counter, so caching, resetting and observing all act on the counter's
 * state. Koin @Factory creates a new instance per injection, so any shared count lives in the
 * counter.
 */
package com.melravel.libs.notification.dataSource.memory

import com.melravel.libs.notification.dataSource.memory.unviewedNotificationCounter.TcUnviewedNotificationCounter

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Factory

@Factory
internal class DefaultTcNotificationMemoryDataSource(
    private val unviewedNotificationCounter: TcUnviewedNotificationCounter
) : TcNotificationMemoryDataSource {

    override suspend fun cacheUnviewedNotificationCount(value: Int) {
        unviewedNotificationCounter.cache(value = value)
    }

    override suspend fun resetUnviewedNotificationCount() {
        unviewedNotificationCounter.reset()
    }

    override fun observeUnviewedNotificationCount(): Flow<Int> {
        return unviewedNotificationCounter.observe()
    }
}
