/*
 * Keeps at most one pending JavaScript alert or confirm request in Compose state and shows it as a
 * modal dialog. onAlert and onConfirm only store the request together with its callback. Render
 * must be placed in the composition, where it reads that state and draws TcAlert or TcConfirm.
 * Each button handler clears the state before it invokes the callback, which closes the modal and
 * fires the callback at most once. A request that arrives before the user answers replaces the
 * pending one, and the replaced callback is then never invoked.
 */
package com.melravel.libs.ui.component.webView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.melravel.libs.ui.component.modal.component.TcAlert
import com.melravel.libs.ui.component.modal.component.TcConfirm

/**
 * TcWebViewJsEventHandler を実装したデフォルトの JS ダイアログハンドラ。
 *
 * [Render] をコンポジションに追加するだけで、
 * WebView から呼び出された JavaScript のダイアログを自動的に処理する。
 *
 * ## 対応ダイアログ
 * - [onAlert]: [TcAlert] で表示。「OK」ボタンでコールバックを呼ぶ。
 * - [onConfirm]: [TcConfirm] で表示。「OK」/キャンセルで true/false を返す。
 *
 * ## PROMPT
 * 非対応。
 */
internal class DefaultTcWebViewJsEventHandler : TcWebViewJsEventHandler {

    /**
     * Compose state, so each write from onAlert or onConfirm recomposes Render. A null value means
     * no dialog is shown.
     */
    var pendingDialog by mutableStateOf<PendingJsDialog?>(null)
        private set

    override fun onAlert(message: String, callback: () -> Unit) {
        pendingDialog = PendingJsDialog.Alert(message = message, callback = callback)
    }

    override fun onConfirm(message: String, callback: (Boolean) -> Unit) {
        pendingDialog = PendingJsDialog.Confirm(message = message, callback = callback)
    }

    /**
     * JS ダイアログを Compose UI として描画する。
     *
     * composition 内に配置することで [pendingDialog] の変化を監視し、
     * ダイアログの表示・解除を自動的に行う。
     */
    @Composable
    fun Render() {
        // The handlers read pendingDialog again when they are clicked. If the stored request is no
        // longer of the same kind, the safe cast gives null and no callback runs.
        when (val dialog = pendingDialog) {
            is PendingJsDialog.Alert -> {
                TcAlert(
                    title = dialog.message.ifBlank { "お知らせ" },
                    buttonLabel = "OK",
                    onOK = {
                        val callback = (pendingDialog as? PendingJsDialog.Alert)?.callback
                        pendingDialog = null
                        callback?.invoke()
                    },
                    // dismiss された場合も OK と同じ扱い
                    onCancel = {
                        val callback = (pendingDialog as? PendingJsDialog.Alert)?.callback
                        pendingDialog = null
                        callback?.invoke()
                    },
                )
            }
            is PendingJsDialog.Confirm -> {
                // Only the OK button yields true. Both the cancel button and a dismiss yield
                // false.
                TcConfirm(
                    title = dialog.message.ifBlank { "確認" },
                    yesButtonLabel = "OK",
                    noButtonLabel = "キャンセル",
                    onYes = {
                        val callback = (pendingDialog as? PendingJsDialog.Confirm)?.callback
                        pendingDialog = null
                        callback?.invoke(true)
                    },
                    onNo = {
                        val callback = (pendingDialog as? PendingJsDialog.Confirm)?.callback
                        pendingDialog = null
                        callback?.invoke(false)
                    },
                    onCancel = {
                        val callback = (pendingDialog as? PendingJsDialog.Confirm)?.callback
                        pendingDialog = null
                        callback?.invoke(false)
                    },
                )
            }
            // Nothing is drawn while no request is pending.
            null -> Unit
        }
    }
}
