package com.melravel.libs.ui.component.webView

// JS Dialog 대기 (Compose 다이얼로그 처리용)
internal sealed interface PendingJsDialog {
    /**
     * Holds a JS dialog's message with the callback that answers it.
     */
    data class Alert(val message: String, val callback: () -> Unit) : PendingJsDialog
    /**
     * The Boolean passed to the callback carries the user's choice.
     */
    data class Confirm(val message: String, val callback: (Boolean) -> Unit) : PendingJsDialog
}
