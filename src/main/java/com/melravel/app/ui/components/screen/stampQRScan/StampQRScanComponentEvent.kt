/*
 * Holds the component's events: a system back event and a scan action that carries the QR text.
 */
package com.melravel.app.ui.components.screen.stampQRScan

sealed interface StampQRScanComponentEvent {
    sealed interface System : StampQRScanComponentEvent {
        data object Back : System
    }

    sealed interface Action : StampQRScanComponentEvent {
        data class QRCodeScanned(internal val qrCode: String) : Action
    }
}
