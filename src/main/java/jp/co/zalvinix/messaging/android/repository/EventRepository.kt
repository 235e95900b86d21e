/*
 * Sends in-app messaging events to the server as JSON POST requests and keeps the visitor id and
 * hashed customer id returned in the response headers. Headers are rebuilt on every call from the
 * configuration, the device and the stored ids, so ids saved from one response go out with the
 * next request.
 */
package jp.co.zalvinix.messaging.android.repository

import android.os.Build
import jp.co.zalvinix.messaging.android.ZalvinixException
import jp.co.zalvinix.messaging.android.config.SdkConfiguration
import jp.co.zalvinix.messaging.android.model.InAppMessageAction
import jp.co.zalvinix.messaging.android.network.EventsReactionRequest
import jp.co.zalvinix.messaging.android.network.EventsViewRequest
import jp.co.zalvinix.messaging.android.network.HttpTransport
import jp.co.zalvinix.messaging.android.network.InAppResponseParser
import jp.co.zalvinix.messaging.android.util.d
import jp.co.zalvinix.messaging.android.util.e
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EventRepository(
    private val config: SdkConfiguration,
    private val store: SdkPreferences
) {
    private val httpClient = HttpTransport()

    /**
     * The map is mutable so the optional id headers can be added after the fixed ones.
     */
    private fun buildHeaders(): Map<String, String> {
        val h = mutableMapOf(
            "tenant-id" to config.tenantId,
            "x-api-key" to config.apiKey,
            "x-os" to "Android",
            "x-os-version" to Build.VERSION.RELEASE,
            "x-device-name" to Build.MODEL,
            "x-sdk-version" to config.sdkVersion,
            "content-type" to "application/json; charset=utf-8"
        )
        // Each id header is sent only when the store holds a value for it, so a request made
        // before any id is stored carries neither.
        store.visitorId?.let { h["x-ignite-visitor-id"] = it }
        store.hashedCustomerId?.let { h["x-ignite-customer-id"] = it }
        return h
    }

    suspend fun sendViewEvent(request: EventsViewRequest): List<InAppMessageAction> {
        val headers = buildHeaders()
        val urlStr = "${config.apiHost}/app_events/view"
        // Only the HTTP call moves to the IO dispatcher. Logging, storing the ids and parsing run
        // on the caller's dispatcher.
        val response = withContext(Dispatchers.IO) {
            httpClient.post(urlStr, headers, request.toJson())
        }
        "onResult: ${response.body.length} bytes".d()
        // レスポンスヘッダーの visitor_id / hashed_customer_id を保存
        store.saveVisitorId(response.headers["igniteVisitorId"])
        // The ids are stored before the body is parsed, so they are kept even if parsing then
        // fails.
        store.saveHashedCustomerId(response.headers["igniteHashedCustomerId"])
        return try {
            InAppResponseParser.parseActions(response.body).actions
        } catch (e: Exception) {
            "Json.decode error: ${e.localizedMessage}".e()
            // A parse failure reaches the caller as a ServerError. Exceptions from the post call
            // itself are not caught here and pass through unchanged.
            throw ZalvinixException.ServerError(null)
        }
    }

    /**
     * Uses the same headers and id storage as sendViewEvent, but the body is only logged and
     * nothing is returned.
     */
    suspend fun sendReactionEvent(request: EventsReactionRequest) {
        val headers = buildHeaders()
        val urlStr = "${config.apiHost}/app_events/reaction"
        val response = withContext(Dispatchers.IO) {
            httpClient.post(urlStr, headers, request.toJson())
        }
        "reactionEvents response: ${response.body.length} bytes".d()
        // レスポンスヘッダーの visitor_id / hashed_customer_id を保存
        store.saveVisitorId(response.headers["igniteVisitorId"])
        store.saveHashedCustomerId(response.headers["igniteHashedCustomerId"])
    }
}
