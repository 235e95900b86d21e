/*
 * Device description rebuilt from a JSONObject by fromJson; unlike the event classes it has no
 * toJson and does not extend AnalyticsEvent.
 */
package jp.co.zalvinix.logging.android

import org.json.JSONObject

data class DeviceInfo(
    val deviceModel: String?,
    val deviceCategory: String?,
    val os: String?,
    val osVersion: String?,
    val screenHeight: Int?,
    val screenWidth: Int?
) {
    /**
     * has() alone decides null; once a key exists, optInt turns a non-numeric screen value into 0
     * and optString gives the string form of any value.
     */
    companion object {
        /**
         * Reads device_info_json as setup writes it; a missing key gives null.
         */
        fun fromJson(json: JSONObject): DeviceInfo = DeviceInfo(
            deviceModel = if (json.has("device_model")) json.optString("device_model") else null,
            deviceCategory = if (json.has("device_category")) json.optString("device_category") else null,
            os = if (json.has("os")) json.optString("os") else null,
            osVersion = if (json.has("os_version")) json.optString("os_version") else null,
            screenHeight = if (json.has("screen_height")) json.optInt("screen_height") else null,
            screenWidth = if (json.has("screen_width")) json.optInt("screen_width") else null,
        )
    }
}
