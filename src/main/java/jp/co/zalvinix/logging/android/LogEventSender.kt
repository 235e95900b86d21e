/*
 * Turns one log event into a JSON object, stores it through the event store, then starts an upload
 * once the number of stored event files reaches maxLogCount. The JSON is built in layers: shared
 * fields, custom values and device info each become a nested object, and any null entry is left
 * out instead of being written as JSON null. Storing happens before the count, so the event just
 * recorded is included in it.
 */
package jp.co.zalvinix.logging.android

import android.content.Context
import java.io.File
import org.json.JSONObject

/**
 * ログイベントを送信するクラス
 * @property context コンテキスト
 * @property event 送信するログイベント
 * @property apiKey APIキー
 * @property maxLogCount ログの最大件数
 */
internal class LogEventSender(
    private val context: Context,
    private val event: LogEvent,
    private val apiKey: String,
    private val maxLogCount: Int
) {
    suspend fun send() {
        val nonNullValue = event
        val root = JSONObject()

        // Each custom value goes through toJsonValue; with no custom map, customJson stays null
        // and the custom key is later omitted.
        val customJson = if (nonNullValue.custom == null) {
                null
            } else {
                val jsonObj = JSONObject()
                for ((k, v) in nonNullValue.custom) {
                    jsonObj.put(k, v.toJsonValue())
                }
                jsonObj
            }

        val shared = nonNullValue.shared
        val shared_map = mapOf<String, Any?>(
            "application_version" to shared.applicationVersion,
            "timestamp" to shared.timestamp,
            "locale" to shared.locale,
            "screen_name" to shared.screenName,
            "sdk_version" to shared.sdkVersion,
            "installation_id" to shared.installationId,
            "session_id" to shared.sessionId,
            "time_zone" to shared.timeZone,
            "utm_campaign" to shared.utmCampaign,
            "utm_content" to shared.utmContent,
            "utm_medium" to shared.utmMedium,
            "utm_source" to shared.utmSource,
            "utm_term" to shared.utmTerm,
            "customer_id" to shared.customerId
        )
        // Only non-null shared fields are put, so a missing customerId leaves no customer_id key
        // at all.
        val shared_json = JSONObject()
    for ((k, v) in shared_map) {
        if (v != null) {
            shared_json.put(k, v)
        }
    }
    val sharedPair = "shared" to shared_json
        val eventTypePair = "event_type" to nonNullValue.eventType
        val eventDetailPair = "event_detail" to nonNullValue.eventDetail.toJson()
        val customPair = "custom" to customJson
        val deviceTypePair = "device_type" to "Android"
        // Device fields follow the same rule: a null deviceInfo drops the device key, and null
        // fields inside it are skipped.
        val deviceJson = if (nonNullValue.deviceInfo == null) {
                null
            } else {
                val jsonObj1 = JSONObject()
                for ((deviceKey, deviceValue) in mapOf<String, Any?>(
                    "device_model" to nonNullValue.deviceInfo.deviceModel,
                    "device_category" to nonNullValue.deviceInfo.deviceCategory,
                    "os" to nonNullValue.deviceInfo.os,
                    "os_version" to nonNullValue.deviceInfo.osVersion,
                    "screen_height" to nonNullValue.deviceInfo.screenHeight,
                    "screen_width" to nonNullValue.deviceInfo.screenWidth
                )) {
                    if (deviceValue != null) {
                        jsonObj1.put(deviceKey, deviceValue)
                    }
                }
                jsonObj1
            }

        val rootMap = mapOf<String, Any?>(
        sharedPair, 
        eventTypePair, 
        eventDetailPair, 
        customPair, 
        deviceTypePair, 
        "device" to deviceJson
        )
        // custom and device may be null here; skipping nulls keeps absent parts out of the stored
        // JSON.
        for ((rootKey, rootValue) in rootMap) {
            if (rootValue != null) {
                root.put(rootKey, rootValue)
            }
        }

        EventFileStore.recordEvent(context, root, apiKey)
        // The count is taken under the store lock, so it does not overlap a locked write or
        // delete; a missing zalvinix directory means nothing to send.
        val shouldSend = synchronized(EventFileStore.lock) {
             val filesDir = File(context.applicationContext.applicationContext.filesDir, "zalvinix")
             if (!filesDir.exists()) false
             else EventFileStore.listEventFiles(filesDir).size >= maxLogCount
        }

        // The upload runs outside the lock; sendLogs takes the lock again itself to list the
        // files.
        if (shouldSend) {
                LogUploadManager.sendLogs(context.applicationContext)
        }
    }
}
