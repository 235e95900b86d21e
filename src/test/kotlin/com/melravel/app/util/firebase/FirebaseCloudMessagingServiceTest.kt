package com.melravel.app.util.firebase

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.melravel.app.BuildKonfig
import com.melravel.app.LocalServer
import com.melravel.app.MainActivity
import com.melravel.app.di.runWithMainLooper
import com.melravel.app.di.startAppKoin
import com.melravel.app.modules.app.auth.useCase.MsGuestSignInUseCase
import com.melravel.app.stateMachine.root.RootState
import com.melravel.app.ui.components.app.root.DefaultRootComponent
import java.net.HttpURLConnection
import java.net.URL
import jp.co.zalvinix.push.android.Zalvinix
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A push as Firebase hands it to the app's messaging service (declared in the manifest for
 * MESSAGING_EVENT): the notification it posts, and its tap opening MainActivity with the payload
 * that MainActivity.handlePushNotification reads; a new token, registered with the push host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseCloudMessagingServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun start() {
        startAppKoin()
    }

    @After
    fun stop() = stopKoin()

    private fun receive(data: Map<String, String>) =
        Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build())

    @Test
    fun zalvinixPushIsShownAndItsTapOpensMainActivityWithThePayload() {
        val declared = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
        )
        assertTrue(declared.any { it.serviceInfo.name == FirebaseCloudMessagingService::class.java.name })

        // the Zalvinix push SDK's payload
        receive(
            mapOf(
                "notification_id" to "N100",
                "target_group_id" to "G7",
                "link_url" to "mslab-app://mslab/main/any-tab/coupons",
                "title" to "クーポン配布中",
                "message" to "本日限りのクーポンです",
            )
        )

        val notification = posted.single()
        assertEquals("クーポン配布中", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("本日限りのクーポンです", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        notification.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        // the keys MainActivity reads: the open log's ids and the push it routes
        assertEquals("N100", opened.getStringExtra("notification_id"))
        assertEquals("G7", opened.getStringExtra("target_group_id"))
        assertEquals("N100", opened.getStringExtra("documentId"))
        assertEquals("mslab-app://mslab/main/any-tab/coupons", opened.getStringExtra("link"))
    }

    @Test
    fun newTokenRegistersWithThePushHostForTheSignedInUser() {
        LocalServer.ensureStarted()
        // the push SDK's settings as the application's start writes them (ZalvinixPushSdkInitializer
        // inits once a process; Robolectric gives each test a fresh application)
        Zalvinix.init(app, BuildKonfig.ZALVINIX_PUSH_API_KEY, BuildKonfig.ZALVINIX_TENANT_ID)
        val guest = runWithMainLooper { GlobalContext.get().get<MsGuestSignInUseCase>()().getOrThrow() }
        val deviceId = app.getSharedPreferences("zalvinix_pref", Context.MODE_PRIVATE).getString("device_id", null)!!
        deleteToken(deviceId, guest.userCode)   // none held before the new token
        // the root state machine as DefaultRootComponent starts it: once stable, it knows the user
        val root = DefaultRootComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() }))
        runWithMainLooper { withTimeout(20_000) { while (root.state.value !is RootState.Stable) delay(50) }; delay(1_000) }

        // Firebase hands the messaging service a new token, as on a device
        Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get().onNewToken("fcm-token-24")

        // the push host deletes (and says so) only a token it holds for this device and user
        assertTrue(runWithMainLooper {
            withTimeoutOrNull(20_000) { while (!deleteToken(deviceId, guest.userCode)) delay(200); true } ?: false
        })
    }

    private fun deleteToken(deviceId: String, customerId: String): Boolean {
        val conn = URL("${BuildKonfig.ZALVINIX_PUSH_API_HOST}/ignite/v1/fcm_tokens").openConnection() as HttpURLConnection
        conn.requestMethod = "DELETE"
        conn.doOutput = true
        conn.setRequestProperty("tenant-id", BuildKonfig.ZALVINIX_TENANT_ID)
        conn.setRequestProperty("x-api-key", BuildKonfig.ZALVINIX_PUSH_API_KEY)
        conn.outputStream.use { it.write(JSONObject().put("device_id", deviceId).put("customer_id", customerId).toString().toByteArray()) }
        return JSONObject(conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }).getBoolean("deleted")
    }

    @Test
    fun messageOfNeitherFormatPostsNothing() {
        receive(mapOf("title" to "お知らせ", "campaign" to "spring"))

        assertEquals(emptyList<Notification>(), posted)
    }
}
