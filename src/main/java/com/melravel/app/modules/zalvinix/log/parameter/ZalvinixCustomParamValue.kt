/*
 * Defines a closed set of value wrappers, each holding one string, double or boolean or a list of
 * one of these, so a when over them can be exhaustive.
 */
package com.melravel.app.modules.zalvinix.log.parameter

sealed interface ZalvinixCustomParamValue {
    data class StringValue(val value: String) : ZalvinixCustomParamValue
    data class StringListValue(val value: List<String>) : ZalvinixCustomParamValue
    data class DoubleValue(val value: Double) : ZalvinixCustomParamValue
    data class DoubleListValue(val value: List<Double>) : ZalvinixCustomParamValue
    data class BooleanValue(val value: Boolean) : ZalvinixCustomParamValue
    data class BooleanListValue(val value: List<Boolean>) : ZalvinixCustomParamValue
}
