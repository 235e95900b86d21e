/*
 * Page view event whose toJson puts its three optional strings under snake_case keys.
 */
package jp.co.zalvinix.logging.android

import org.json.JSONObject

data class PageView(
    val pageTitle: String?,
    val pageUrl: String?,
    val referrerUrl: String?
): AnalyticsEvent() {
    override fun toJson(): JSONObject {
        val json = JSONObject()
        mapOf(
            "page_title" to pageTitle,
            "page_url" to pageUrl,
            "referrer_url" to referrerUrl
        ).forEach {
            // Null fields are dropped, so the JSON may hold zero to three keys.
            it.value?.let { v -> json.put(it.key, v) }
        }
        return json
    }
}
