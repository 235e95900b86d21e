/*
 * Models a communication failure as an AppException with type NONE and no cause.
 */
package com.melravel.libs.core.exception

/**
 * オフライン発生エラー
 */
data class OfflineException(
    override val title: String,
    override val message: String?
) : AppException(title, message = message) {
    companion object {
        /**
         * Prebuilt instance, visible only within this module.
         */
        internal val default = OfflineException(
            title = "通信に失敗しました",
            message = "通信環境をご確認いただくか\nアプリの再起動をお試しください"
        )
    }
}
