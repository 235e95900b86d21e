/*
 * Pairs a parsed message with its meta; @JvmField exposes both as Java fields.
 */
package jp.co.zalvinix.messaging.android.model

data class InAppMessageAction(
    @JvmField val meta: InAppMessageActionMeta,
    @JvmField val contents: InAppMessage,
)
