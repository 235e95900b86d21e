package jp.co.zalvinix.messaging.android.ui.controller

import jp.co.zalvinix.messaging.android.model.InAppMessage
import jp.co.zalvinix.messaging.android.model.InAppMessageAction

/**
 * キュー済みバナーの内容。
 *
 * メッセージ本体と、trigger_id を持つ [InAppMessageAction] の組。
 */
internal data class QueuedBanner(
    val message: InAppMessage.PopupBannerMessage,
    val action: InAppMessageAction
)
