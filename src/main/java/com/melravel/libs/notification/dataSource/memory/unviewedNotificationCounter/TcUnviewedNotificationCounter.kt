/*
 * Contract for one integer count that can be set, reset and observed.
 */
package com.melravel.libs.notification.dataSource.memory.unviewedNotificationCounter

import kotlinx.coroutines.flow.Flow

interface TcUnviewedNotificationCounter {
    suspend fun cache(value: Int)

    suspend fun reset()

    fun observe(): Flow<Int>
}
