/*
 * Declares the in-memory contract for the unviewed-notification count: suspend calls to set or
 * reset it, and a Flow to read it.
 */
package com.melravel.libs.notification.dataSource.memory

import com.melravel.libs.core.dataSource.base.TcDataSource

import kotlinx.coroutines.flow.Flow

internal interface TcNotificationMemoryDataSource : TcDataSource {
    suspend fun cacheUnviewedNotificationCount(value: Int)

    suspend fun resetUnviewedNotificationCount()

    fun observeUnviewedNotificationCount(): Flow<Int>
}
