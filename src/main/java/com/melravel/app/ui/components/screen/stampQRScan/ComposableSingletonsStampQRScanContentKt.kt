package com.melravel.app.ui.components.screen.stampQRScan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * These lambdas are kept as single shared values. The when in modalContent covers every
 * StampQRScanChild.Modal subtype, so each new modal type needs a branch here.
 */
object ComposableSingletonsStampQRScanContentKt {
    // Content that draws nothing
    internal val emptyContent: @Composable (PaddingValues, Boolean) -> Unit = { _, _ -> }

    // Draws the modal that is currently shown on the QR scan screen
    internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, StampQRScanChild.Modal>) -> Unit = {
        when (val instance = it.instance) {
            is StampQRScanChild.Modal.Error -> ErrorContent(instance.component)
        }
    }
}
