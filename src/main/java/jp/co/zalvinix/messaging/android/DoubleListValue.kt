/*
 * Custom parameter value wrapping a Double list, created by putDoubleList.
 */
package jp.co.zalvinix.messaging.android

data class DoubleListValue(val value: List<Double>) : CustomParameterValue()
