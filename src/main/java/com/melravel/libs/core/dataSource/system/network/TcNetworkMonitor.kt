/*
 * Contract for a one-time suspending connectivity check and a flow of network status changes.
 */
package com.melravel.libs.core.dataSource.system.network

import com.melravel.libs.core.constants.TcNetworkStatus
import kotlinx.coroutines.flow.Flow

interface TcNetworkMonitor {
    suspend fun isConnected(): Boolean
    fun observe(): Flow<TcNetworkStatus>
}
