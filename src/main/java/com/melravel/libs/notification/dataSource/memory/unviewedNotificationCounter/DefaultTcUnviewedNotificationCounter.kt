/*
 * Keeps the unviewed-notification count in a MutableStateFlow that starts at zero; cache and reset
 * overwrite it, and observe returns that same flow, so collectors get the current value at once
 * and then each distinct change.
 */
package com.melravel.libs.notification.dataSource.memory.unviewedNotificationCounter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import org.koin.core.annotation.Single

@Single
internal class DefaultTcUnviewedNotificationCounter : TcUnviewedNotificationCounter {
    private val countStateFlow = MutableStateFlow(value = DEFAULT)

    override suspend fun cache(value: Int) {
        countStateFlow.update { value }
    }

    override suspend fun reset() {
        countStateFlow.update { DEFAULT }
    }

    override fun observe(): Flow<Int> {
        return countStateFlow
    }

    companion object {
        private const val DEFAULT = 0
    }
}
