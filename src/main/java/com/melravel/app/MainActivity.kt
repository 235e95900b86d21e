/*
 * Hosts the Compose root screen and routes incoming intents into the app. onCreate binds this
 * Activity as the Koin Context, starts Firebase and AppsFlyer, clears notifications, handles push
 * extras and the intent's link, then sets the content. onNewIntent repeats the notification, push
 * and link steps for each new intent, and onResume clears notifications again. Push extras go to
 * notificationCenter, and an open log is sent on an IO coroutine. Deep links reach DeepLinkEmitter
 * either from the intent data or from the AppsFlyer callback, which skips a URL equal to the
 * current intent's data.
 */
package com.melravel.app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.arkivanov.decompose.defaultComponentContext
import com.google.firebase.FirebaseApp
import com.melravel.app.modules.zalvinix.push.ZalvinixPushRegistrationResolver
import com.melravel.app.modules.app.zalvinix.remote.deserializeNotificationPush
import com.melravel.app.ui.components.app.root.DefaultRootComponent
import com.melravel.app.ui.components.app.root.RootContent
import com.melravel.app.util.zalvinix.ZalvinixPushSdkInitializer
import com.melravel.app.util.deeplink.DeepLinkEmitter
import com.melravel.libs.notification.dataSource.system.center.TcNotificationCenter
import jp.co.zalvinix.push.android.Zalvinix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

class MainActivity : ComponentActivity() {

    /**
     * Resolved lazily through Koin the first time a push is opened.
     */
    val notificationCenter: TcNotificationCenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the other setup, so later Koin lookups of Context get this Activity
        // instance.
        loadKoinModules(
            module {
                single<Context> { this@MainActivity }
            }
        )

        FirebaseApp.initializeApp(this)

        initAppsFlyer()
        clearPushNotificationBadge()
        handlePushNotification(intent)
        // On recreation the same intent is delivered again, so the link is emitted only on a fresh
        // start to avoid navigating twice.
        if (savedInstanceState == null) {
            handleDeepLinkIntent(intent)
        }

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )

        setContent {
            RootContent(
                component = DefaultRootComponent(defaultComponentContext()),
                onChangeSystemBarTheme = ::onChangeSystemBarTheme
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so the AppsFlyer callback's comparison with intent.dataString
        // sees the new link.
        setIntent(intent)
        clearPushNotificationBadge()
        handlePushNotification(intent)
        // There is no savedInstanceState guard here because every new intent is a separate launch.
        handleDeepLinkIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        clearPushNotificationBadge()
    }

    private fun handlePushNotification(intent: Intent) {
        val data = toMap(intent.extras) ?: return
        // The open log is attempted before deserialization, so it is sent even when the extras do
        // not form a notification push.
        sendZalvinixPushOpenLog(data)

        val push = data.deserializeNotificationPush() ?: return
        notificationCenter.onOpened(push)
        // Empties the extras so a later pass over this same Intent object finds no push to deliver
        // again.
        intent.replaceExtras(Bundle())
    }

    // Converts the bundle to string values, dropping entries whose value is empty.
    private fun toMap(bundle: Bundle?): Map<String, String>? {
        if (bundle == null) return null
        // For example, {"a" -> 5, "b" -> ""} becomes {"a" -> "5"}, and null values turn into ""
        // and are dropped the same way.
        return bundle.keySet()
            .associateWith { key -> bundle.get(key)?.toString().orEmpty() }
            .filterValues { value -> value.isNotEmpty() }
    }

    private fun sendZalvinixPushOpenLog(payload: Map<String, String>) {
        // Both IDs are required, and a blank value counts as missing; the snake_case key is
        // checked before the PascalCase one.
        val notificationId = payload.firstNonBlankValue("notification_id", "NotificationId") ?: return
        val targetGroupId = payload.firstNonBlankValue("target_group_id", "TargetGroupId") ?: return

        // The coroutine is tied to the activity lifecycle and runs off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // Nothing is sent unless the SDK initializes and a customer ID and FCM token can be
            // resolved.
            if (!ZalvinixPushSdkInitializer.ensureInitialized(applicationContext)) return@launch
            val resolved = ZalvinixPushRegistrationResolver.resolve() ?: return@launch
            try {
                // The token is registered again before every open log.
                Zalvinix.registerToken(
                    applicationContext,
                    resolved.customerId,
                    resolved.fcmToken
                )
                Zalvinix.sendLog(applicationContext, notificationId, targetGroupId)
            } catch (e: Exception) {
                // Failures while sending the open log are ignored.
            }
        }
    }

    /**
     * Returns the value of the first key whose value is non-blank. For example, {"notification_id"
     * -> " ", "NotificationId" -> "7"} yields "7".
     */
    private fun Map<String, String>.firstNonBlankValue(vararg keys: String): String? {
        for (key in keys) {
            val value = this[key]
            if (!value.isNullOrBlank()) return value
        }
        return null
    }

    private fun handleDeepLinkIntent(intent: Intent) {
        // A missing or blank data URI emits nothing.
        val deepLinkUrl = intent.dataString?.takeIf { it.isNotBlank() } ?: return
        DeepLinkEmitter.emit(deepLinkUrl)
    }

    private fun initAppsFlyer() {
        AppsFlyerLib.getInstance().also { af ->
            af.setOneLinkCustomDomain(BuildKonfig.APPS_FLYER_BRANDED_DOMAIN)
            // Debug logging is on in every environment except "prd".
            if (BuildKonfig.ENV != "prd") {
                af.setDebugLog(true)
            }
            // The listener is attached before init and start are called.
            af.subscribeForDeepLink { deepLinkResult ->
                when (deepLinkResult.status) {
                    DeepLinkResult.Status.FOUND -> {
                        // A link the intent itself carried (a URI-scheme launch) was already
                        // emitted by handleDeepLinkIntent.
                        resolveAppsFlyerDeepLinkUrl(deepLinkResult.deepLink)
                            ?.takeIf { it.isNotBlank() && it != intent.dataString }
                            ?.let(DeepLinkEmitter::emit)
                    }

                    DeepLinkResult.Status.NOT_FOUND,
                    DeepLinkResult.Status.ERROR -> Unit
                }
            }
            af.init(BuildKonfig.APPS_FLYER_DEV_KEY, null, application)
            af.start(applicationContext)
        }
    }

    private fun resolveAppsFlyerDeepLinkUrl(deepLink: DeepLink?): String? {
        deepLink ?: return null
        val afLink = deepLink.getStringValue("link")
        val afDeepLink = deepLink.getStringValue("af_dp")
        val afWebDeepLink = deepLink.getStringValue("af_web_dp")
        val deepLinkValue = deepLink.deepLinkValue
        return when {
            afLink.isAppDeepLink() -> afLink
            afDeepLink.isNotNullOrBlank() -> afDeepLink
            afWebDeepLink.isNotNullOrBlank() -> afWebDeepLink
            afLink.isNotNullOrBlank() -> afLink
            !deepLinkValue.isNullOrBlank() -> deepLinkValue
            else -> null
        }
    }

    private fun clearPushNotificationBadge() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes every notification this app has posted, not just the badge.
        manager.cancelAll()
    }

    /**
     * Passed to RootContent so composables can choose dark icons (true) for light backgrounds.
     */
    private fun onChangeSystemBarTheme(useDarkIcons: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = useDarkIcons
            isAppearanceLightNavigationBars = useDarkIcons
        }
    }
}
