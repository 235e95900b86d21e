/*
 * Custom parameter value wrapping a String list, created by putStringList.
 */
package jp.co.zalvinix.messaging.android

data class StringListValue(val value: List<String>) : CustomParameterValue()
