/*
 * Asks for the camera permission by registering a one-shot callback with the wrapped context's
 * activity result registry, then suspending until the callback answers or the caller is cancelled.
 * Either path unregisters the launcher. The current status is read directly from the context
 * without asking.
 */
package com.melravel.libs.core.dataSource.system.permissions.camera

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import com.melravel.libs.core.constants.TcPermissionStatus
import com.melravel.libs.core.dataSource.system.permissions.base.TcPermissionController
import com.melravel.libs.core.util.context.ContextWrapper
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.annotation.Single
import kotlin.coroutines.resume

@Single
class TcCameraPermissionController(
    private val contextWrapper: ContextWrapper
) : TcPermissionController {

    override suspend fun requestPermission(): TcPermissionStatus =
        suspendCancellableCoroutine { continuation ->
            val owner = contextWrapper.context as ActivityResultRegistryOwner

            // A fresh key per request so repeated requests get their own registration
            lateinit var launcher: ActivityResultLauncher<String>
            // lateinit lets the callback refer to the launcher it is being assigned to.
            launcher = owner.activityResultRegistry.register(
                key = ACTIVITY_REGISTRY_KEY + "_" + System.currentTimeMillis(),
                contract = ActivityResultContracts.RequestPermission(),
            ) { isGranted: Boolean ->
                launcher.unregister()
                val status =
                    if (isGranted) TcPermissionStatus.GRANTED else TcPermissionStatus.DENIED
                // Skips a continuation that has already completed, for instance after
                // cancellation, since resuming it again throws.
                if (continuation.isCompleted) return@register
                continuation.resume(status)
            }

            continuation.invokeOnCancellation {
                launcher.unregister()
            }
            // Launched only after the callback and cancellation handler are in place.
            launcher.launch(android.Manifest.permission.CAMERA)
        }

    override suspend fun getCurrentStatus(): TcPermissionStatus {
        // Any result other than PERMISSION_GRANTED counts as DENIED.
        return if (contextWrapper.context.checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            TcPermissionStatus.GRANTED
        } else {
            TcPermissionStatus.DENIED
        }
    }

    internal companion object {
        private const val ACTIVITY_REGISTRY_KEY = "Permission/Camera"
    }
}
