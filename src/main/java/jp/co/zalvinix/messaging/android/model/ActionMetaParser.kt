/*
 * Builds an InAppMessageActionMeta from one JSON object, reading every field through
 * JsonFieldReader with a default: empty text for strings and 50 for priority. action_type is
 * matched to a MessageContentType, and updated_at is checked by parsing it but kept as text.
 */
package jp.co.zalvinix.messaging.android.model

import java.time.Instant
import java.time.format.DateTimeParseException
import jp.co.zalvinix.messaging.android.util.JsonFieldReader
import org.json.JSONException
import org.json.JSONObject

internal object ActionMetaParser {

    @Throws(JSONException::class)
    fun parseActionMeta(json: JSONObject): InAppMessageActionMeta {
        val rawActionType = JsonFieldReader.read(json, "action_type", "")
        // Matching is against MessageContentType.entries. An unknown or empty action_type gives a
        // null actionType, and rawActionType keeps the original text.
        val actionType = MessageContentType.entries.firstOrNull { it.rawValue == rawActionType }
        if (actionType == null && rawActionType.isNotEmpty()) {
            "Unknown action_type received: '$rawActionType' (treated as Unsupported)"
        }

        // An empty updated_at skips the parse and stays empty.
        val updatedAtRaw = JsonFieldReader.read(json, "updated_at", "")
        if (updatedAtRaw.isNotEmpty()) {
            try {
                Instant.parse(updatedAtRaw)
            } catch (e: DateTimeParseException) {
                "Failed to parse updated_at '$updatedAtRaw', falling back to Instant.EPOCH"
            }
        }

        // updatedAt holds the raw string; conversion to an Instant, with EPOCH for empty or
        // unparseable text, happens in InAppMessageActionMeta.updatedAtInstant.
        return InAppMessageActionMeta(
            scenarioId = JsonFieldReader.read(json, "scenario_id", ""),
            updatedAt = updatedAtRaw,
            priority = JsonFieldReader.read(json, "priority", 50),
            actionType = actionType,
            rawActionType = rawActionType,
        )
    }
}
