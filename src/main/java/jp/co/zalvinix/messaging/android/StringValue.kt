/*
 * Custom parameter value wrapping one String, created by putString.
 */
package jp.co.zalvinix.messaging.android

data class StringValue(val value: String) : CustomParameterValue()
