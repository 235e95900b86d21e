/*
 * Exposes the SDK's static entry points: init stores credentials and a device id, registerToken
 * and sendLog POST JSON to the push API host, and logout sends a DELETE for the stored customer
 * and device. Each call builds its own PreferenceStore and reads settings from it. For that reason
 * init must run first: without it, registerToken and sendLog return without sending and logout
 * throws. Requests run asynchronously through HttpClient, and their outcomes reach only the
 * listeners.
 */
package jp.co.zalvinix.push.android

import android.content.Context
import com.melravel.app.BuildKonfig
import jp.co.zalvinix.messaging.android.ZalvinixException
import java.util.UUID
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * Each entry point builds its own PreferenceStore, so all state lives in the shared "zalvinix_pref"
 * preferences file rather than in this object.
 */
object Zalvinix {

    @JvmStatic
    fun init(context: Context, apiKey: String, tenantId: String) {
        val store = PreferenceStore(context)
        store.saveApiKey(apiKey)
        store.saveTenantId(tenantId)
        // The device id is generated once and kept across later init calls.
        if(store.prefs.getString("device_id", null) == null){
            store.saveDeviceId(UUID.randomUUID().toString())
        }
    }

    @JvmStatic
    fun registerToken(context: Context, customerId: String, fcmToken: String) {
        val store = PreferenceStore(context)
        // The customer id is saved before the check below, so it is kept even when the request is
        // not sent.
        store.saveCustomerId(customerId)
        if(store.prefs.getString("device_id", null) == null){
            store.saveDeviceId(UUID.randomUUID().toString())
        }
        val apiKey = store.prefs.getString("api_key", null)
        val tenantId = store.prefs.getString("tenant_id", null)
        val deviceId = store.prefs.getString("device_id", null)
        // The api key and tenant id are set only by init; if either is missing, the method returns
        // silently.
        if(null == apiKey || null == tenantId || null == deviceId) return
        val body = mapOf(
            "fcm_token" to fcmToken,
            "customer_id" to customerId,
            "device_id" to deviceId
        )
        val jsonBody = JSONObject(body).toString()
        val headers = mapOf(
            "x-api-key" to apiKey,
            "tenant-id" to tenantId,
            "Content-type" to "application/json; charset=utf-8"
        )
        // The listener ignores the response, so a failed registration leaves the saved customer id
        // in place.
        HttpClient().execute(
            "${BuildKonfig.ZALVINIX_PUSH_API_HOST}/ignite/v1/fcm_tokens",
            HttpMethod.POST,
            headers,
            jsonBody,
            RegisterTokenListener()
        )
    }

    @JvmStatic
    fun sendLog(context: Context, notificationId: String, targetGroupId: String) {
        val store = PreferenceStore(context)
        val apiKey =  store.prefs.getString("api_key", null)
        val tenantId = store.prefs.getString("tenant_id", null)
        if (null == apiKey || null == tenantId) return

        // customer_id is null when no token was registered or when logout has cleared it.
        val body = mapOf(
            "type" to "open_app_via_push",
            "customer_id" to store.prefs.getString("customer_id", null),
            "notification_id" to notificationId,
            "target_group_id" to targetGroupId
        )
        val jsonBody = JSONObject(body).toString()
        val headers = mapOf(
            "x-api-key" to apiKey,
            "tenant-id" to tenantId,
            "Content-type" to "application/json; charset=utf-8"
        )
        HttpClient().execute(
            "${BuildKonfig.ZALVINIX_PUSH_API_HOST}/ignite/v1/logs",
            HttpMethod.POST,
            headers,
            jsonBody,
            SendLogListener()
        )
    }

    @JvmStatic
    @Throws(ZalvinixException.Precondition::class)
    fun logout(context: Context) {
        // Each missing value throws Precondition here, before any request is sent.
        val tokenStore = TokenStore(context)
        val apiKey = tokenStore.prefs.prefs.getString("api_key", null)
            ?: throw ZalvinixException.Precondition("Error deleteToken: apiKey Is Empty")
        val tenantId = tokenStore.prefs.prefs.getString("tenant_id", null)
            ?: throw ZalvinixException.Precondition("Error deleteToken: tenantId Is Empty")
        val customerId = tokenStore.prefs.prefs.getString("customer_id", null)
            ?: throw ZalvinixException.Precondition("Error deleteToken: customerId Is Empty")
        val deviceId = tokenStore.prefs.prefs.getString("device_id", null)
            ?: throw ZalvinixException.Precondition("Error deleteToken: deviceId Is Empty")

        val body = mapOf(
            "customer_id" to customerId,
            "device_id" to deviceId
        )
        val headers = mapOf(
            "x-api-key" to apiKey,
            "tenant-id" to tenantId,
            "Content-type" to "application/json; charset=utf-8"
        )
        val jsonBody = JSONObject(body).toString()
        // LogoutListener gets the TokenStore, so the customer id is removed only after the DELETE
        // completes without an error status.
        HttpClient().execute(
            "${BuildKonfig.ZALVINIX_PUSH_API_HOST}/ignite/v1/fcm_tokens",
            HttpMethod.DELETE,
            headers,
            jsonBody,
            LogoutListener(store = tokenStore)
        )
    }
}
