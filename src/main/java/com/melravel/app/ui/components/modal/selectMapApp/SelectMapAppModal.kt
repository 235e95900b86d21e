/*
 * Shows a confirm dialog asking which map app to launch, with one caller-supplied suspend callback
 * per choice.
 */
package com.melravel.app.ui.components.modal.selectMapApp

import androidx.compose.runtime.Composable
import com.melravel.libs.ui.component.modal.component.TcConfirm
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig

/**
 * 지도 앱 선택 모달
 *
 */
@Composable
fun SelectMapAppModal(
    onAppleMap: suspend () -> Unit,
    onGoogleMap: suspend () -> Unit,
    onClose: suspend () -> Unit,
) {
    // Google Map sits in the yes slot and Apple Map in the no slot, so relabelling a button means
    // moving its handler too.
    TcConfirm(
        config = TcModalUIConfig.Confirm(key = "selectMapAppModal"),
        title = "地図アプリを開きます",
        message = "アプリを起動しますか？",
        noButtonLabel = "Apple Map",
        yesButtonLabel = "Google Map",
        onYes = onGoogleMap,
        onNo = onAppleMap,
        onCancel = onClose,
    )
}
