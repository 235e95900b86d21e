/*
 * Asks for Android location permission, reports whether it is held, and reads a single device
 * location through the fused location provider. requestPermission turns the activity-result
 * callback into a suspending call: it registers a launcher on the context's registry, launches the
 * request for both permissions, and unregisters the launcher once a result arrives or the
 * coroutine is cancelled. getCurrentLocation first checks getCurrentStatus and returns null when
 * permission is missing. For requestPermission, the wrapped context must be an
 * ActivityResultRegistryOwner; otherwise the cast throws ClassCastException.
 */
package com.melravel.libs.core.dataSource.system.permissions.location

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.melravel.libs.core.constants.TcPermissionStatus
import com.melravel.libs.core.dataSource.system.permissions.base.TcPermissionController
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.core.util.context.ContextWrapper
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.annotation.Single
import kotlin.coroutines.resume

@Single
class TcLocationPermissionController(
    private val contextWrapper: ContextWrapper
) : TcPermissionController {

    companion object {
        /**
         * Both permissions are requested together, and a grant of either one counts as GRANTED in
         * requestPermission.
         */
        private val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        private const val ACTIVITY_REGISTRY_KEY = "Permission/Location"
        /**
         * A cached fix up to one minute old may be returned instead of waiting for a fresh one.
         */
        private const val CACHE_MAX_AGE_MILLIS = 60_000L
        private const val LOCATION_REQUEST_TIMEOUT_MILLIS = 30_000L
    }

    override suspend fun requestPermission(): TcPermissionStatus {
        return suspendCancellableCoroutine { continuation ->
            val activityResultRegistryOwner = contextWrapper.context as ActivityResultRegistryOwner

            val registry = activityResultRegistryOwner.activityResultRegistry
            // A fresh key per request so concurrent registrations do not collide
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            // The launcher is declared lateinit so the callback can unregister its own launcher,
            // and it is assigned before launch runs.
            launcher = registry.register(
                "$ACTIVITY_REGISTRY_KEY" + "_" + System.currentTimeMillis(),
                ActivityResultContracts.RequestMultiplePermissions()
            ) { isGrantedMap ->

                val status = when {
                    isGrantedMap[Manifest.permission.ACCESS_FINE_LOCATION] == true -> TcPermissionStatus.GRANTED
                    // Fine is checked first, then coarse, so a result of {FINE=false,
                    // COARSE=true}, where the user picked approximate location, still yields
                    // GRANTED.
                    isGrantedMap[Manifest.permission.ACCESS_COARSE_LOCATION] == true -> TcPermissionStatus.GRANTED
                    else -> TcPermissionStatus.DENIED
                }
                launcher.unregister()
                // A second resume would throw IllegalStateException, so a result that arrives
                // after completion is dropped.
                if (continuation.isCompleted) return@register
                continuation.resume(status)
            }

            // If the coroutine is cancelled while the dialog is open, the registration is still
            // released.
            continuation.invokeOnCancellation {
                launcher.unregister()
            }

            launcher.launch(permissions)
        }
    }

    override suspend fun getCurrentStatus(): TcPermissionStatus {
        val context = contextWrapper.context

        // Only the coarse permission is checked here, so GRANTED does not show whether precise
        // location is allowed.
        val isGranted =
            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        return if (isGranted) TcPermissionStatus.GRANTED
        else TcPermissionStatus.DENIED
    }

    suspend fun getCurrentLocation(): TcLocation? {
        if (!getCurrentStatus().isGranted) return null
        val context = contextWrapper.context
        val locationClient = LocationServices.getFusedLocationProviderClient(context)

        return suspendCancellableCoroutine { continuation ->
            val cancellationTokenSource = CancellationTokenSource()

            // Cancelling the coroutine cancels the pending fused-location request through its
            // token.
            continuation.invokeOnCancellation {
                cancellationTokenSource.cancel()
            }

            val priority = Priority.PRIORITY_HIGH_ACCURACY
            val currentLocationRequest = CurrentLocationRequest.Builder()
                .setDurationMillis(LOCATION_REQUEST_TIMEOUT_MILLIS)
                .setMaxUpdateAgeMillis(CACHE_MAX_AGE_MILLIS)
                .setPriority(priority)
                .build()

            locationClient.getCurrentLocation(
                currentLocationRequest,
                cancellationTokenSource.token
            ).addOnSuccessListener { location ->

                if (continuation.isCompleted) return@addOnSuccessListener

                // A null location from the provider, meaning no fix was obtained, becomes a null
                // result.
                val result = if (location != null) {
                    TcLocation(
                        latitude = location.latitude,
                        longitude = location.longitude
                    )
                } else null

                continuation.resume(result)
            }.addOnFailureListener {
                // A failure resumes with null instead of throwing, so callers get the same null as
                // when permission is missing.
                if (continuation.isCompleted) return@addOnFailureListener
                continuation.resume(null)
            }
        }
    }
}
