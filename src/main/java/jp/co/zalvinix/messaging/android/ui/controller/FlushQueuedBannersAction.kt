package jp.co.zalvinix.messaging.android.ui.controller

import jp.co.zalvinix.messaging.android.model.InAppMessage

/**
 * 稼働中であれば、受け取ったメッセージを controller に処理させるアクション。
 */
internal class FlushQueuedBannersAction(
    private val controller: InAppMessageController,
    private val messages: List<InAppMessage>
) {
    fun run() {
        // When not running, the messages are dropped and nothing keeps them for later.
        if (!controller.running) return
        controller.processMessages(messages)
    }
}
