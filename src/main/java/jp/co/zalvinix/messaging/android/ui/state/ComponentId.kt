package jp.co.zalvinix.messaging.android.ui.state

/**
 * Identifies one embedded-banner slot.
 */
@JvmInline
internal value class ComponentId(val value: String)
