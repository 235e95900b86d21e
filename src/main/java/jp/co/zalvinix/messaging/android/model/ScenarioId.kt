/*
 * Typed wrapper for a scenario identifier; equality follows the string value.
 */
package jp.co.zalvinix.messaging.android.model

internal data class ScenarioId(val value: String)
