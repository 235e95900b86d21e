package jp.co.zalvinix.messaging.android

/**
 * Value stored by putDouble.
 */
data class DoubleValue(val value: Double) : CustomParameterValue()
