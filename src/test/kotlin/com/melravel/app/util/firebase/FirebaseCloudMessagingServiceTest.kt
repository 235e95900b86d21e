package com.melravel.app.util.firebase

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.melravel.app.MainActivity
import com.melravel.app.di.startAppKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A push as Firebase hands it to the app's messaging service (declared in the manifest for
 * MESSAGING_EVENT): the notification it posts, and its tap opening MainActivity with the payload
 * that MainActivity.handlePushNotification reads.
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
    fun messageOfNeitherFormatPostsNothing() {
        receive(mapOf("title" to "お知らせ", "campaign" to "spring"))

        assertEquals(emptyList<Notification>(), posted)
    }
}
