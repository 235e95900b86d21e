package com.melravel.app

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host has no camera. The app's QR scanner (QRScanner, the camera preview whose frames are
 * decoded) is stood in for by this: it shows nothing, and when the run's step "qr:text" holds a
 * code in front of the camera, it hands the decoded text to the scanner's onQRCodeScanned on the
 * main thread, as the scanner does. Registered for RunApp.
 */
@Implements(className = "com.melravel.app.ui.common.qrScanner.QRScanner_androidKt", isInAndroidSdk = false)
class CameraStandIn {
    companion object {
        /** The callback of the scanner showing last. */
        private var onScanned: ((String) -> Unit)? = null

        @JvmStatic
        @Implementation
        @Suppress("FunctionName", "UNUSED_PARAMETER")
        fun QRScanner(modifier: Modifier, onQRCodeScanned: (String) -> Unit, onPermissionDenied: () -> Unit, composer: Composer, changed: Int) {
            onScanned = onQRCodeScanned
        }

        /** The camera sees [text]: what came of it. */
        fun see(text: String): String {
            val scanned = onScanned ?: return "no scanner showing"
            Handler(Looper.getMainLooper()).post { scanned(text) }
            return "scanned"
        }
    }
}
