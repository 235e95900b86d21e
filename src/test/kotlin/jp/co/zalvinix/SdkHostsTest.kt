package jp.co.zalvinix

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.melravel.app.BuildKonfig
import com.melravel.app.LocalServer
import com.melravel.app.modules.zalvinix.constants.ZalvinixNativePageTitle
import java.net.HttpURLConnection
import java.net.URL
import jp.co.zalvinix.logging.android.EventPoster
import jp.co.zalvinix.messaging.android.ZalvinixInAppMessaging
import jp.co.zalvinix.messaging.android.network.AppEventsMeta
import jp.co.zalvinix.messaging.android.network.EventsReactionRequest
import jp.co.zalvinix.messaging.android.network.EventsViewRequest
import jp.co.zalvinix.messaging.android.network.InteractionType
import jp.co.zalvinix.messaging.android.service.ReactionEventCoroutine
import jp.co.zalvinix.messaging.android.service.SendReactionRetry
import jp.co.zalvinix.push.android.Zalvinix
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each SDK job against its host as BuildKonfig names it (the local server, stubs/server): the push
 * token registration, a log batch, and a reaction to an in-app message. What arrived is read back
 * from the server's own answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkHostsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() = LocalServer.ensureStarted()

    @Test
    fun registeredTokenIsHeldForTheDeviceAndCustomer() {
        Zalvinix.init(context, "push-key", "tenant-push")
        Zalvinix.registerToken(context, "customer-1", "fcm-token-1")
        val deviceId = context.getSharedPreferences("zalvinix_pref", Context.MODE_PRIVATE).getString("device_id", null)

        // registerToken returns before its request is sent; the server deletes (and says so) only a
        // token it holds for this device and customer.
        val delete = JSONObject().put("device_id", deviceId).put("customer_id", "customer-1")
        val deadline = System.currentTimeMillis() + 10_000
        var deleted = false
        while (!deleted && System.currentTimeMillis() < deadline) {
            deleted = call("DELETE", "${BuildKonfig.ZALVINIX_PUSH_API_HOST}/ignite/v1/fcm_tokens", "tenant-push", delete)
                .getBoolean("deleted")
            if (!deleted) Thread.sleep(100)
        }
        assertTrue(deleted)
    }

    @Test
    fun logBatchArrivesWhole() = runBlocking {
        val events = JSONArray()
            .put(JSONObject().put("event_type", "page_view").put("event_detail", JSONObject().put("page_title", "home")))
            .put(JSONObject().put("event_type", "button_click").put("event_detail", JSONObject().put("button_id", "b1")))
        val headers = mapOf("tenant-id" to "tenant-log", "x-api-key" to "log-key")

        val response = EventPoster(JSONObject().put("events", events), headers).post()

        assertTrue(response.errorBody, response.isSuccess)
        assertEquals(2, JSONObject(response.body!!).getInt("received"))
    }

    @Test
    fun closedMessageIsNotShownToTheVisitorAgain() = runBlocking {
        // No host given: the messaging host comes from BuildKonfig.
        ZalvinixInAppMessaging.setup(context, "messaging-key", "tenant-messaging")
        val manager = ZalvinixInAppMessaging.messageService!!
        fun home() = EventsViewRequest(AppEventsMeta(null, false, ZalvinixNativePageTitle.HOME, System.currentTimeMillis()), emptyList())

        val shown = manager.repository.sendViewEvent(home()).map { it.meta.scenarioId }
        assertTrue(shown.toString(), "SC002" in shown)

        // The banner's close goes through the same send-and-retry as in BannerController; the
        // server ends the scenario for this visitor, whom the SDK names by the id it kept.
        val close = EventsReactionRequest(AppEventsMeta(null, false, ZalvinixNativePageTitle.HOME, System.currentTimeMillis()), InteractionType.CLOSE, "SC002")
        SendReactionRetry(ReactionEventCoroutine(manager, close)).run()

        val shownAgain = manager.repository.sendViewEvent(home()).map { it.meta.scenarioId }
        assertFalse(shownAgain.toString(), "SC002" in shownAgain)
    }

    private fun call(method: String, url: String, tenant: String, body: JSONObject): JSONObject {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.doOutput = true
        conn.setRequestProperty("tenant-id", tenant)
        conn.setRequestProperty("x-api-key", "push-key")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
    }
}
