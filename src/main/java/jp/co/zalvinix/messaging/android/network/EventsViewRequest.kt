/*
 * Serializes a view event into a JSON string with the meta block and an array of custom
 * parameters. customParameters is typed as List<Any>, so each entry is filtered by type, and each
 * kept entry is turned into a key/value object whose value keeps its JSON type.
 */
package jp.co.zalvinix.messaging.android.network

import jp.co.zalvinix.messaging.android.BooleanListValue
import jp.co.zalvinix.messaging.android.BooleanValue
import jp.co.zalvinix.messaging.android.CustomParameterEntry
import jp.co.zalvinix.messaging.android.DoubleListValue
import jp.co.zalvinix.messaging.android.DoubleValue
import jp.co.zalvinix.messaging.android.IntegerListValue
import jp.co.zalvinix.messaging.android.IntegerValue
import jp.co.zalvinix.messaging.android.StringListValue
import jp.co.zalvinix.messaging.android.StringValue
import org.json.JSONArray
import org.json.JSONObject

internal data class EventsViewRequest(
    val meta: AppEventsMeta,
    val customParameters: List<Any>,
) {
    /**
     * Request body of POST /app_events/view; each custom parameter is sent as {"key", "value"},
     * lists as JSON arrays.
     */
    fun toJson(): String {
        // Stays an empty array when no entry qualifies, so customParameters is always present.
        val params = JSONArray()
        // Items that are not CustomParameterEntry are skipped without error. The when is used as
        // an expression, so it must stay exhaustive over the entry's value type.
        customParameters.filterIsInstance<CustomParameterEntry>().forEach { entry ->
            val value: Any = when (val v = entry.value) {
                is StringValue -> v.value
                is IntegerValue -> v.value
                is DoubleValue -> v.value
                is BooleanValue -> v.value
                is StringListValue -> JSONArray(v.value)
                is IntegerListValue -> JSONArray(v.value)
                is DoubleListValue -> JSONArray(v.value)
                is BooleanListValue -> JSONArray(v.value)
            }
            // Example: key "age" with IntegerValue(3) gives {"key":"age","value":3}, and a
            // StringListValue of a and b gives "value":["a","b"].
            params.put(JSONObject().put("key", entry.key).put("value", value))
        }
        return JSONObject()
            .put("meta", meta.toJson())
            .put("customParameters", params)
            .toString()
    }
}
