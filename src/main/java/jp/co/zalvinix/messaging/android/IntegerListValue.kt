/*
 * Custom parameter value wrapping an Int list, created by putIntegerList.
 */
package jp.co.zalvinix.messaging.android

data class IntegerListValue(val value: List<Int>) : CustomParameterValue()
