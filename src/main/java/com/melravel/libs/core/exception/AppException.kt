/*
 * Defines the common error base, which carries a user-facing title, a TcErrorActionType, and an
 * optional message and cause; create converts any Throwable into this type.
 */
package com.melravel.libs.core.exception

import com.melravel.libs.core.constants.TcErrorActionType

/**
 * 共通エラー親クラス
 */
open class AppException(
    open val title: String,
    open val type: TcErrorActionType = TcErrorActionType.NONE,
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception(message) {
    companion object {
        fun create(throwable: Throwable): AppException {
            // An AppException or any subclass is returned as is; any other throwable is wrapped
            // with a fixed title and message and kept as cause, with type left at NONE.
            return throwable as? AppException ?: AppException(
                title = "アクセスが集中しています\n時間をおいて再度実行してください",
                message = "通信環境をご確認いただくか\nアプリの再起動をお試しください",
                cause = throwable
            )
        }
    }

    class NoData(cause: Throwable? = null) : AppException(
        title = "データがありません",
        type = TcErrorActionType.BACK,
        cause = cause
    )
}
