/*
 * Builds a two-button confirm dialog whose body is a title plus an optional message, by handing
 * config, both labels, the order flag and all three callbacks unchanged to TcFlexibleConfirm. The
 * body lambda passed last supplies the text content, styled from the modal theme read at
 * composition time.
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
 * 二つの選択が可能な確認警告ダイアログをお見せする画面です。
 * @param config ダイアログのUI設定です
 * @param title ダイアログのタイトルです。
 * @param message ダイアログの内容です。
 * @param noButtonLabel 'キャンセル'系統のボタンのラベルです。
 * @param yesButtonLabel '採用'系統のボタンのラベルです。
 * @param isReversed ボタンの順序を逆順にするかどうかです。
 * @param onYes '採用'系統のボタンをクリックした際に実施されるコードです。
 * @param onNo 'キャンセル'系統のボタンをクリックした際に実施されるコードです。
 * @param onCancel ダイアログがキャンセルされた際に実施されるコードです。
 */
@Composable
public fun TcConfirm(
    config: TcModalUIConfig.Confirm = TcModalUIConfig.Confirm(),
    title: String,
    message: String? = null,
    noButtonLabel: String = "キャンセル",
    yesButtonLabel: String = "確認",
    isReversed: Boolean = false,
    onYes: suspend () -> Unit = {},
    onNo: suspend () -> Unit = {},
    onCancel: suspend () -> Unit
) {
    // The theme comes from LocalTcModalTheme, so both text styles follow whatever theme an
    // enclosing provider sets rather than a fixed style.
    val theme = LocalTcModalTheme.current
    TcFlexibleConfirm(
        config = config,
        noButtonLabel = noButtonLabel,
        yesButtonLabel = yesButtonLabel,
        isReversed = isReversed,
        onYes = onYes,
        onNo = onNo,
        onCancel = onCancel
    ) {
        Text(text = title, style = theme.titleStyle)
        // When message is null, only the title is drawn and no spacer is added, so the 16.sdp gap
        // exists only between a title and a message.
        message?.let {
            Spacer(modifier = Modifier.height(16.sdp))
            Text(text = it, style = theme.messageStyle)
        }
    }
}
