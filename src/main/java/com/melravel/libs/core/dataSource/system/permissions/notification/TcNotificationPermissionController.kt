/*
 * Reads and requests the POST_NOTIFICATIONS runtime permission, and treats devices below API 33
 * (TIRAMISU) as already granted. requestPermission turns the callback-based ActivityResultRegistry
 * into a suspend call: it registers a one-off launcher, launches the system prompt, and resumes
 * the coroutine from the result callback. getCurrentStatus only checks the current grant and never
 * shows a prompt.
 */
package com.melravel.libs.core.dataSource.system.permissions.notification

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultCallback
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
class TcNotificationPermissionController(
    private val contextWrapper: ContextWrapper,
) : TcPermissionController {

    companion object {
        //현재 Activity 에 등록할 ActivityResultRegistry key 값
        private const val ACTIVITY_REGISTRY_KEY = "Permission/Notification"
    }

    //알림 권한을 요청합니다.
    override suspend fun requestPermission(): TcPermissionStatus =
        suspendCancellableCoroutine {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                it.resume(TcPermissionStatus.GRANTED)
                return@suspendCancellableCoroutine
            }
            // The wrapped context must be an ActivityResultRegistryOwner, such as a
            // ComponentActivity; otherwise this cast throws ClassCastException.
            val activityResultRegistry =
                (contextWrapper.context as ActivityResultRegistryOwner).activityResultRegistry
            // Declared lateinit before the assignment so the callback, built in the same
            // expression, can unregister the launcher it belongs to.
            lateinit var activityResultLauncher: ActivityResultLauncher<String>
            // The millisecond suffix, as in Permission/Notification_<millis>, gives each request
            // its own registry key, so repeated calls do not collide on one key.
            activityResultLauncher =
                activityResultRegistry.register(
                    "$ACTIVITY_REGISTRY_KEY${"_"}${System.currentTimeMillis()}",
                    ActivityResultContracts.RequestPermission(),
                    ActivityResultCallback<Boolean> { isGranted ->
                        activityResultLauncher.unregister()
                        val permissionStatus = if (isGranted) {
                            TcPermissionStatus.GRANTED
                        } else {
                            TcPermissionStatus.DENIED
                        }
                        // Resumes only if the coroutine has not already finished, for example
                        // after cancellation, so it never resumes twice.
                        if (!it.isCompleted) {
                            it.resume(permissionStatus)
                        }
                    },
                )
            // Cancelling the caller also unregisters the launcher, so an abandoned request leaves
            // nothing registered.
            it.invokeOnCancellation { activityResultLauncher.unregister() }
            activityResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

    //현재 알림 권한 상태를 반환합니다.
    override suspend fun getCurrentStatus(): TcPermissionStatus {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return TcPermissionStatus.GRANTED
        }
        // Only the grant flag is checked, so a permission that was never asked and one that was
        // refused both map to DENIED.
        if (contextWrapper.context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            return TcPermissionStatus.GRANTED
        }
        return TcPermissionStatus.DENIED
    }
}
