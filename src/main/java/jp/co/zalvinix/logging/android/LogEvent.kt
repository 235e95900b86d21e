package jp.co.zalvinix.logging.android

import jp.co.zalvinix.logging.android.data.model.CustomValueType

/**
 * One log entry as LogEventSender writes it: shared properties, the event type and detail, the
 * valid custom parameters (null when none) and the device info (null when unknown).
 */
internal data class LogEvent(
    val shared: SharedProperties,
    val eventType: String,
    val eventDetail: AnalyticsEvent,
    val custom: Map<String, CustomValueType>?,
    val deviceInfo: DeviceInfo?,
)
