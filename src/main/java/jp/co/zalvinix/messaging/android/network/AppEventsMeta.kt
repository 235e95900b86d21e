/*
 * Carries the meta block shared by the app event requests and writes it out as a JSON object for
 * their bodies.
 */
package jp.co.zalvinix.messaging.android.network

import org.json.JSONObject

// ========================================
// Data Models
// ========================================

internal data class AppEventsMeta(
    val customerId: String?,
    val strictLogin: Boolean,
    val screenName: String,
    val timestamp: Long,
) {
    /**
     * A null customerId is written as JSONObject.NULL so the key stays present with a JSON null,
     * because putting a plain null would drop the key.
     */
    internal fun toJson(): JSONObject = JSONObject()
        .put("customerId", customerId ?: JSONObject.NULL)
        .put("strictLogin", strictLogin)
        .put("screenName", screenName)
        .put("timestamp", timestamp)
}
