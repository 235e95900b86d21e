package jp.co.zalvinix.logging.android

import org.json.JSONObject

/**
 * Detail of one tracked event; its JSON becomes the event_detail of the log entry.
 */
abstract class AnalyticsEvent {
    abstract fun toJson(): JSONObject
}
