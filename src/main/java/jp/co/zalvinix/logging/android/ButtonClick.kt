/*
 * Button click event whose toJson copies its four optional fields into a JSONObject under
 * snake_case keys.
 */
package jp.co.zalvinix.logging.android

import org.json.JSONObject

data class ButtonClick(
    val action: String?,
    val buttonId: String?,
    val buttonName: String?,
    val buttonText: String?
): AnalyticsEvent() {
    override fun toJson(): JSONObject {
        val json = JSONObject()
        mapOf(
            "action" to action,
            "button_id" to buttonId,
            "button_name" to buttonName,
            "button_text" to buttonText
        ).forEach {
            // A null field is left out entirely rather than written as JSON null.
            it.value?.let { v -> json.put(it.key, v) }
        }
        return json
    }
}
