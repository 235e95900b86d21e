/*
 * Shows a themed alert inside TcModal, with the caller's content in a padded, clipped column above
 * one full-width button. The back key and the button each launch the caller's suspend callback in
 * a coroutine tied to this composition, then ask the modal to hide without waiting for that
 * callback to finish.
 */
package com.melravel.libs.ui.component.modal.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import com.melravel.libs.ui.component.modal.base.LocalTcModalTheme
import kotlinx.coroutines.launch

@Composable
fun TcFlexibleAlert(
    config: TcModalUIConfig.Alert = TcModalUIConfig.Alert(),
    buttonLabel: String = "閉じる",
    onOK: suspend () -> Unit = {},
    onCancel: suspend () -> Unit = onOK,
    content: @Composable ColumnScope.() -> Unit,
) {
    val theme = LocalTcModalTheme.current
    val scope = rememberCoroutineScope()
    TcModal(config, onCancel) { onHideRequest ->
        BackHandler(config.canClose) {
            scope.launch {
                onCancel()
            }
            onHideRequest()
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(theme.padding)
                .clip(theme.shape)
                .background(theme.backgroundColor),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the content gets theme.contentPadding, so the button still spans the outer
            // column's full width.
            Column(
                modifier = Modifier.padding(theme.contentPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                content()
            }
            TcModalButton(
                buttonLabel,
                Modifier.fillMaxWidth(),
            ) {
                scope.launch {
                    onOK()
                }
                // The tap always runs onOK, but when canClose is false the modal stays open.
                if (config.canClose) {
                    onHideRequest()
                }
            }
        }
    }
}
