package jp.co.zalvinix.messaging.android.ui.state

import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.model.InAppMessage

/**
 * The most recent content published for a slot, kept so a view that registers later can render
 * it immediately.
 */
internal data class CachedContent(
    val model: BannerUiModel,
    val listener: ZalvinixInAppMessagingListener?,
    val message: InAppMessage.EmbeddedBannerMessage,
    val onClickReaction: (() -> Unit)?,
)
