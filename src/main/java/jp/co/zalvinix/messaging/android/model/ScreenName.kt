/*
 * Typed wrapper for a screen name; equality follows the string value.
 */
package jp.co.zalvinix.messaging.android.model

internal data class ScreenName(val value: String)
