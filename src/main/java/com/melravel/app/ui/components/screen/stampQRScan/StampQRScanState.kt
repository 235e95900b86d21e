/*
 * Holds the stamp QR scan screen's state as a single Stable variant: name, camera permission, scan
 * frame visibility and a scanner reset key.
 */
package com.melravel.app.ui.components.screen.stampQRScan

import com.melravel.libs.ui.stateManagement.TcState

sealed interface StampQRScanState : TcState {
    data class Stable(
        internal val name: String,
        internal val isCameraPermissionGranted: Boolean = false,
        internal val showScanFrame: Boolean = true,
        internal val scannerResetKey: Int = 0
    ) : StampQRScanState
}
