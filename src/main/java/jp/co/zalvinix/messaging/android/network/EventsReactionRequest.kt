/*
 * Builds the JSON text for a reaction event: the nested meta object, the reaction's value and the
 * scenario id, sent as a string body.
 */
package jp.co.zalvinix.messaging.android.network

import org.json.JSONObject

internal data class EventsReactionRequest(
    val meta: AppEventsMeta,
    val reaction: InteractionType,
    val scenarioId: String,
) {
    /** Request body of POST /app_events/reaction. */
    fun toJson(): String = JSONObject()
        .put("meta", meta.toJson())
        .put("reaction", reaction.value)
        .put("scenarioId", scenarioId)
        .toString()
}
