/*
 * Describes the QR scan screen's contract in three parts: the state it exposes, the UI callbacks
 * it accepts and the modals it hosts. Base joins all three onto a guard component.
 */
package com.melravel.app.ui.components.screen.stampQRScan

import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import kotlinx.coroutines.flow.StateFlow

sealed interface StampQRScanComponent {
    sealed interface State : StampQRScanComponent {
        val state: StateFlow<StampQRScanState>
    }

    sealed interface UI : StampQRScanComponent {
        fun onQRCodeScanReset()

        /**
         * Takes the raw text read from a QR code.
         */
        fun onQRCodeScanned(qrCode: String)
        fun onStampImprintAnimationStarted()
        fun onCameraPermissionDenied()
        fun onInitializeClicked()
        fun onBackClicked()
    }

    sealed interface Modal : StampQRScanComponent, TcGuardModalComponent<StampQRScanChild.Modal>

    abstract class Base :
        State,
        UI,
        Modal,
        TcGuardComponent<StampQRScanConfig>({
            /**
             * Tells the guard component which config class marks modal destinations.
             */
            modalClass = StampQRScanConfig.Modal::class
        })
}
