/*
 * Builds a single-button error dialog by passing config, label and both callbacks to
 * TcFlexibleError, with a body of a title and an optional message styled by the current modal
 * theme.
 */
package com.melravel.libs.ui.component.modal.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melravel.libs.ui.component.modal.base.LocalTcModalTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * 一つのボタンをお見せする警告ダイアログの画面です。
 * UIConfigデータを使ってUIカスタマイジングが可能です。
 * @param config ダイアログのUI設定です
 * @param title ダイアログのタイトルです。
 * @param message ダイアログの内容です。
 * @param buttonLabel ボタンのラベルです。
 * @param onOK ボタンをクリックした際に実施されるコードです。
 * @param onCancel ダイアログがキャンセルされた際に実施されるコードです。省略時はonOKと同じです。
 */
@Composable
public fun TcError(
    config: TcModalUIConfig.Error = TcModalUIConfig.Error(),
    title: String,
    message: String? = null,
    buttonLabel: String = "閉じる",
    onOK: suspend () -> Unit = {},
    onCancel: suspend () -> Unit = onOK
) {
    val theme = LocalTcModalTheme.current
    // onCancel defaults to onOK, so unless a caller passes its own handler, cancelling runs the
    // same code as pressing the button.
    TcFlexibleError(
        config = config,
        buttonLabel = buttonLabel,
        onOK = onOK,
        onCancel = onCancel
    ) {
        Text(text = title, style = theme.titleStyle)
        // A null message leaves only the title, with no 16.sdp spacer below it.
        message?.let {
            Spacer(modifier = Modifier.height(16.sdp))
            Text(text = it, style = theme.messageStyle)
        }
    }
}
