package jp.co.zalvinix.messaging.android.ui.state

/**
 * Identifies one embedded-banner slot.
 */
data class ComponentId(val value: String)
