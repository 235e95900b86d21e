/*
 * Reduces a connectivity library status to online or offline.
 */
package com.melravel.libs.core.constants

import dev.jordond.connectivity.Connectivity

enum class TcNetworkStatus {
    ONLINE,
    OFFLINE,
    ;

    val isConnected: Boolean get() = this == ONLINE

    companion object {
        /**
         * Any status whose isConnected is false becomes OFFLINE.
         */
        internal fun factory(status: Connectivity.Status) = when (status.isConnected) {
            true -> ONLINE
            else -> OFFLINE
        }
    }
}
