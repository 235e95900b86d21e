/*
 * Reports network connectivity through the Connectivity library, answering one-off checks with a
 * suspending status query and streaming changes as TcNetworkStatus values.
 */
package com.melravel.libs.core.dataSource.system.network

import com.melravel.libs.core.constants.TcNetworkStatus
import dev.jordond.connectivity.Connectivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
internal class DefaultTcNetworkMonitor: TcNetworkMonitor {

    private val connectivity = Connectivity()

    override suspend fun isConnected(): Boolean =
        connectivity.status().isConnected

    /**
     * Each library status update is converted by TcNetworkStatus.factory.
     */
    override fun observe(): Flow<TcNetworkStatus> = connectivity.statusUpdates
        .map { connectivityStatus -> TcNetworkStatus.factory(connectivityStatus) }
}
