/*
 * Collects custom parameters into one map, wrapping each raw value in the matching
 * CustomParameterValue subtype; build turns that map into key/value entries.
 */
package jp.co.zalvinix.messaging.android

class CustomParameterBuilder {
    /**
     * A repeated key replaces the earlier value, even one of another type: putString("n", "x")
     * then putInteger("n", 3) leaves only IntegerValue(3).
     */
    private val entries = mutableMapOf<String, CustomParameterValue>()

    fun putString(key: String, value: String) {
        entries[key] = StringValue(value)
    }

    fun putStringList(key: String, value: List<String>) {
        entries[key] = StringListValue(value)
    }

    fun putInteger(key: String, value: Int) {
        entries[key] = IntegerValue(value)
    }

    fun putIntegerList(key: String, value: List<Int>) {
        entries[key] = IntegerListValue(value)
    }

    fun putDouble(key: String, value: Double) {
        entries[key] = DoubleValue(value)
    }

    fun putDoubleList(key: String, value: List<Double>) {
        entries[key] = DoubleListValue(value)
    }

    fun putBoolean(key: String, value: Boolean) {
        entries[key] = BooleanValue(value)
    }

    fun putBooleanList(key: String, value: List<Boolean>) {
        entries[key] = BooleanListValue(value)
    }

    /**
     * Entries follow mutableMapOf insertion order, and an overwritten key keeps its first
     * position; a builder with no puts gives an empty list.
     */
    internal fun build(): List<CustomParameterEntry> =
        entries.map { (key, value) -> CustomParameterEntry(key, value) }
}
