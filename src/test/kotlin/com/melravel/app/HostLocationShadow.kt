package com.melravel.app

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * The host has no Google Play services, so the fused location provider that the app asks
 * (TcLocationPermissionController) can reach no service. As on a device, where the fused provider
 * answers with the device's fix, this one answers getCurrentLocation with the platform's last GPS
 * fix: none unless a run (RunApp's -Dapp.location) or a test sets one on the LocationManager
 * (Robolectric's ShadowLocationManager), and then null, as a device without a fix gives.
 * Other calls of the client are not made by the app and fail. Registered in robolectric.properties.
 */
@Implements(LocationServices::class)
class HostLocationShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { client, method, args ->
                when (method.name) {
                    "getCurrentLocation" -> Tasks.forResult(context.getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    "toString" -> "fused location provider of the host"
                    "hashCode" -> System.identityHashCode(client)
                    "equals" -> client === args?.get(0)
                    else -> throw UnsupportedOperationException("${method.name}: not on this host")
                }
            } as FusedLocationProviderClient
    }
}
