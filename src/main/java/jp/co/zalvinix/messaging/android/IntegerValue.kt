package jp.co.zalvinix.messaging.android

/**
 * Value stored by putInteger.
 */
data class IntegerValue(val value: Int) : CustomParameterValue()
