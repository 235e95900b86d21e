package jp.co.zalvinix.messaging.android

/**
 * Value stored by putBoolean.
 */
data class BooleanValue(val value: Boolean) : CustomParameterValue()
