/*
 * Inputs to the stamp imprint flow, from opening the QR scanner through the end of the animation
 * to closing the completion screen or modal.
 */
package com.melravel.app.stateMachine.feature.stamp.imprint

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface StampImprintAction : TcAction {
    data object QRScanOpened : StampImprintAction
    /**
     * Carries three separate strings for one scan.
     */
    data class QRCodeScanned(
        val code: String,
        val issueCode: String,
        val qrCode: String,
        ) : StampImprintAction
    data class AnimationFinished(val isCompleted: Boolean) : StampImprintAction
    data object CompletedConfirmed : StampImprintAction
    data object CompletedClosed : StampImprintAction
    data object ModalClosed : StampImprintAction
}
