/*
 * Wraps a parameter value as exactly one of six shapes: a string, double or boolean, or a list of
 * one of these. Callers can check it with isValid and get the raw value for JSON with toJsonValue.
 * Both switch over the sealed subclasses, so adding a subclass means updating both.
 */
package jp.co.zalvinix.logging.android.data.model

import jp.co.zalvinix.logging.android.LogValidator

/**
 * Custom value type for parameters.
 */
public sealed class CustomValueType {
    
    public data class StringValue(val value: String) : CustomValueType()
    public data class DoubleValue(val value: Double) : CustomValueType()
    public data class BooleanValue(val value: Boolean) : CustomValueType()
    public data class StringListValue(val value: List<String>) : CustomValueType()
    public data class DoubleListValue(val value: List<Double>) : CustomValueType()
    public data class BooleanListValue(val value: List<Boolean>) : CustomValueType()
    
    /**
     * Check if the custom value type is valid.
     */
    public fun isValid(): Boolean {
        /**
         * Only the string kinds go through LogValidator; a single string is wrapped in a one-item
         * list. Numbers, booleans and their lists, even empty ones, always pass.
         */
        return when (this) {
            is StringValue -> LogValidator.validateStrings(listOf(value))
            is StringListValue -> LogValidator.validateStrings(value)
            is DoubleValue -> true
            is BooleanValue -> true
            is DoubleListValue -> true
            is BooleanListValue -> true
        }
    }
    
    /**
     * Convert to JSON value.
     */
    public fun toJsonValue(): Any {
        // The raw Kotlin value is returned unchanged, so list kinds come back as a List, not a
        // JSONArray.
        return when (this) {
            is StringValue -> value
            is DoubleValue -> value
            is BooleanValue -> value
            is StringListValue -> value
            is DoubleListValue -> value
            is BooleanListValue -> value
        }
    }
}
