/*
 * Custom parameter value wrapping a Boolean list, created by putBooleanList.
 */
package jp.co.zalvinix.messaging.android

data class BooleanListValue(val value: List<Boolean>) : CustomParameterValue()
