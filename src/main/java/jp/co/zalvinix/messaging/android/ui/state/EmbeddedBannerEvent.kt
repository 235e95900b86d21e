package jp.co.zalvinix.messaging.android.ui.state

/**
 * An update for an embedded-banner slot, handled by EmbeddedBannerRegistry.
 */
internal sealed class EmbeddedBannerEvent
