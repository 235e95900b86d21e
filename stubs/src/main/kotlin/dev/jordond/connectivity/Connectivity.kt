// Stand-in for dev.jordond.connectivity (compose-connectivity), which no registry here serves.
// Only the members the app calls; the status comes from Android's ConnectivityManager.
package dev.jordond.connectivity

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

interface Connectivity {

    val statusUpdates: Flow<Status>

    suspend fun status(): Status

    sealed interface Status {
        val isConnected: Boolean get() = this is Connected

        data class Connected(val isMetered: Boolean) : Status

        data object Disconnected : Status
    }
}

/**
 * Like the library on Android, takes the application context by itself.
 */
fun Connectivity(): Connectivity = AndroidConnectivity(applicationContext())

@SuppressLint("PrivateApi")
private fun applicationContext(): Context =
    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

private class AndroidConnectivity(context: Context) : Connectivity {

    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override suspend fun status(): Connectivity.Status = currentStatus()

    override val statusUpdates: Flow<Connectivity.Status> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(currentStatus())
            }

            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(currentStatus())
            }

            override fun onLost(network: Network) {
                trySend(currentStatus())
            }
        }
        trySend(currentStatus())
        manager.registerDefaultNetworkCallback(callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /**
     * Connected while the system has a default (active) network; metered unless it says otherwise.
     */
    private fun currentStatus(): Connectivity.Status {
        val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
        return if (capabilities != null) {
            Connectivity.Status.Connected(isMetered = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED))
        } else {
            Connectivity.Status.Disconnected
        }
    }
}
