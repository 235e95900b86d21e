/*
 * Stands in for the messaging host with the JDK's built-in HttpServer on a free loopback port,
 * handling only /zm/app_events/view. The handler records each request body and the
 * x-ignite-visitor-id header it came with, answers with three actions only when the api key and
 * tenant headers match, and returns a visitor id on every answer. The test calls EventRepository
 * twice and then reads the recorded lists, whose entries follow the order in which requests
 * arrived.
 */
package jp.co.zalvinix.messaging.android.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import jp.co.zalvinix.messaging.android.CustomParameterBuilder
import jp.co.zalvinix.messaging.android.config.SdkConfiguration
import jp.co.zalvinix.messaging.android.model.InAppMessage
import jp.co.zalvinix.messaging.android.model.MessagePosition
import jp.co.zalvinix.messaging.android.network.AppEventsMeta
import jp.co.zalvinix.messaging.android.network.EventsViewRequest
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A screen view fetches the in-app messages for that screen: the SDK posts the view event to the
 * messaging host, parses the actions of the answer by kind, and keeps the visitor id the host
 * returned for the next request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventRepositoryTest {
    private lateinit var server: HttpServer
    /**
     * Appended in arrival order by the handler, so the second screen view's body sits at index 1.
     */
    private val bodies = mutableListOf<JSONObject>()
    private val visitorHeaders = mutableListOf<String?>()

    @Before
    fun startHost() {
        // Port 0 picks a free port; a backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/zm/app_events/view") { exchange ->
            bodies += JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            visitorHeaders += exchange.requestHeaders.getFirst("x-ignite-visitor-id")
            // A wrong key or tenant gets a 401 with an empty object, so getting the actions back
            // also shows that the config's key and tenant reached the request headers.
            val ok = exchange.requestHeaders.getFirst("x-api-key") == "key-1" &&
                exchange.requestHeaders.getFirst("tenant-id") == "tenant-1"
            // Three actions: a popup banner with a bottom layout, margins and a title; a type the
            // SDK has no kind for; and an embedded banner whose creative has no image.
            val answer = (if (!ok) "{}" else """{"status": "ok", "actions": [
                {"meta": {"scenario_id": "SC2", "priority": 60, "action_type": "popup_banner"},
                 "layout": {"location": "bottom", "margin": {"bottom": 16, "left": 8}},
                 "creative": {"image": {"url": "http://127.0.0.1/b.png"}, "title": {"text": "New in"}}},
                {"meta": {"scenario_id": "SC9", "priority": 10, "action_type": "carousel"},
                 "creative": {"image": {"url": "http://127.0.0.1/c.png"}}},
                {"meta": {"scenario_id": "SC3", "action_type": "embedded_banner"},
                 "layout": {"component_id": "brand_top_banner"}, "creative": {}}
            ]}""").toByteArray()
            // Sent on every answer, 401 included, so the first response always hands the
            // repository an id to keep.
            exchange.responseHeaders.add("x-ignite-visitor-id", "visitor-1")
            // The declared length equals the bytes written next; the headers must be sent before
            // the body is written.
            exchange.sendResponseHeaders(if (ok) 200 else 401, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    @After
    fun stopHost() = server.stop(0)

    @Test
    fun screenViewPostsTheViewAndReturnsTheScreensMessages() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The handler's context sits under this base URL's /zm path on the server's chosen port.
        val config = SdkConfiguration("tenant-1", "key-1", "http://127.0.0.1:${server.address.port}/zm")
        val repository = EventRepository(config, SdkPreferences(context))
        // A single integer parameter; it must arrive as the first entry of customParameters with
        // value 3.
        val params = CustomParameterBuilder().apply { putInteger("visits", 3) }.build()

        val actions = repository.sendViewEvent(EventsViewRequest(AppEventsMeta("c-1", true, "home", 1L), params))

        // single() also checks that one screen view made exactly one request.
        val sent = bodies.single()
        assertEquals("home", sent.getJSONObject("meta").getString("screenName"))
        assertEquals("c-1", sent.getJSONObject("meta").getString("customerId"))
        assertEquals(3, sent.getJSONArray("customParameters").getJSONObject(0).getInt("value"))

        // The embedded banner lacks an image, so only it is dropped; an unknown type stays as
        // Unsupported for the listener to be told about.
        assertEquals(listOf("SC2", "SC9"), actions.map { it.meta.scenarioId })
        // Each cast is itself a check: parsing the action as any other kind fails with
        // ClassCastException.
        val banner = actions[0].contents as InAppMessage.PopupBannerMessage
        assertEquals(MessagePosition.BOTTOM, banner.position)
        assertEquals(16, banner.margin.bottom)
        assertEquals(8, banner.margin.left)
        assertEquals("New in", banner.titleText)
        assertEquals("carousel", (actions[1].contents as InAppMessage.Unsupported).rawType)

        // The visitor id the host gave is sent with the next screen view.
        repository.sendViewEvent(EventsViewRequest(AppEventsMeta(null, false, "brand", 2L), emptyList()))
        // The first request carried no visitor header, so its entry is null; the second carried
        // the id from the first answer.
        assertEquals(listOf(null, "visitor-1"), visitorHeaders)
        // isNull holds whether customerId is absent or JSON null, so either form passes for a view
        // sent without a customer.
        assertTrue(bodies[1].getJSONObject("meta").isNull("customerId"))
    }
}
