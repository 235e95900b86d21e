/*
 * Holds fixed Japanese user-facing error texts: a title and message pair for exceptions, and a
 * separate sign-in failure string.
 */
package com.melravel.app.modules.base.domain.entity

object DefinedMessage {
    internal val accessConcentration = ExceptionMessage(
        title = "アクセスが集中しています\n時間をおいて再度実行してください",
        message = "通信環境をご確認いただくか\nアプリの再起動をお試しください"
    )

    const val SIGN_IN_EXCEPTION_MESSAGE = "ログインできませんでした\nご確認の上もう一度お試しください"
}
