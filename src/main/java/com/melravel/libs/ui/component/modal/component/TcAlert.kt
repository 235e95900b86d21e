/*
 * Renders an alert body of a title and an optional message, handed as content to TcFlexibleAlert
 * with the config, button label and both callbacks.
 */
package com.melravel.libs.ui.component.modal.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melravel.libs.ui.component.modal.base.LocalTcModalTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Unless onCancel is given, it is the same function as onOK.
 */
@Composable
fun TcAlert(
    config: TcModalUIConfig.Alert = TcModalUIConfig.Alert(),
    title: String,
    message: String? = null,
    buttonLabel: String = "閉じる",
    onOK: suspend () -> Unit = { },
    onCancel: suspend () -> Unit = onOK,
) {
    val theme = LocalTcModalTheme.current

    TcFlexibleAlert(config, buttonLabel, onOK, onCancel) {
        Text(text = title, style = theme.titleStyle)

        // A null message emits neither the spacer nor the message text, leaving only the title.
        message?.let {
            Spacer(modifier = Modifier.height(16.sdp))

            Text(text = message, style = theme.messageStyle)
        }
    }
}
