/*
 * Hands its fixed message list to the controller only while the controller reports it is running;
 * otherwise run drops the list unprocessed.
 */
package jp.co.zalvinix.messaging.android.ui.controller

import jp.co.zalvinix.messaging.android.model.InAppMessageAction

/**
 * 稼働中であれば、受け取ったメッセージを controller に処理させるアクション。
 */
internal class FlushQueuedBannersAction(
    private val controller: InAppMessageController,
    private val messages: List<InAppMessageAction>
) {
    fun run() {
        if (!controller.isRunning) return
        controller.processMessages(messages)
    }
}
