/*
 * Pairs one custom parameter key with its typed value, as build emits.
 */
package jp.co.zalvinix.messaging.android

data class CustomParameterEntry(
    val key: String,
    val value: CustomParameterValue,
)
