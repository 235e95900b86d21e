/*
 * Carries one banner's content for a slot; EmbeddedBannerRegistry.updateContent caches it, pushes
 * it to registered views and marks the slot as loaded.
 */
package jp.co.zalvinix.messaging.android.ui.state

import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.model.InAppMessage

/**
 * The registry stores both reactions on the slot, replacing earlier ones even with null; only
 * onClickReaction reaches views, while setStatusText fires onOpenReaction.
 */
internal data class EmbeddedBanner(
    val id: ComponentId,
    val model: BannerUiModel,
    val message: InAppMessage.EmbeddedBannerMessage,
    val listener: ZalvinixInAppMessagingListener?,
    val onClickReaction: (() -> Unit)?,
    val onOpenReaction: (() -> Unit)?,
) : EmbeddedBannerEvent()
