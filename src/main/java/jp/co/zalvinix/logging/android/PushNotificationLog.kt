package jp.co.zalvinix.logging.android

import org.json.JSONObject

/**
 * Log data for notification-related actions.
 */
public data class PushNotificationLog(
    val notificationId: String?,
    val notificationAction: String?
) : AnalyticsEvent() {
    override fun toJson(): JSONObject = JSONObject().apply {
        // Add parameters only if they are not null
        mapOf(
            "notification_id" to notificationId,
            "notification_action" to notificationAction
        ).forEach { (key, value) ->
            value?.let {
                // A null field leaves its key out entirely instead of writing a JSON null.
                put(key, it)
            }
        }
    }
}
