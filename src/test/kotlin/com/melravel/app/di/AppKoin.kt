package com.melravel.app.di

import android.os.Looper
import com.melravel.app.installManifestProviders
import com.melravel.app.services.AnalyticsServiceAndroid
import com.melravel.app.services.AndroidPushNotificationService
import com.melravel.app.services.AppsFlyerServiceAndroid
import com.melravel.app.services.CrashlyticsServiceAndroid
import com.melravel.app.services.ZalvinixInAppMessagingServiceAndroid
import com.melravel.app.services.ZalvinixLogServiceAndroid
import com.melravel.app.services.ZalvinixPushServiceAndroid
import com.melravel.app.util.zalvinix.ZalvinixPushSdkInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts Koin as MainApplication.onCreate does (the app's own platform services, set up first,
 * and the application as Android context). FirebaseInitProvider and the other manifest providers
 * run before, as on a device. Stop it with stopKoin() after the test.
 */
fun startAppKoin(): Koin {
    installManifestProviders()
    val app = RuntimeEnvironment.getApplication()
    val zalvinixLogService = ZalvinixLogServiceAndroid(app)
    val zalvinixInAppMessagingService = ZalvinixInAppMessagingServiceAndroid(app)
    zalvinixLogService.setup()
    zalvinixInAppMessagingService.setup()
    ZalvinixPushSdkInitializer.ensureInitialized(app)
    initKoin(
        AnalyticsServiceAndroid(app),
        CrashlyticsServiceAndroid(),
        AndroidPushNotificationService(),
        AppsFlyerServiceAndroid(app),
        zalvinixLogService,
        ZalvinixPushServiceAndroid(app),
        zalvinixInAppMessagingService,
        { androidContext(app) },
    )
    return GlobalContext.get()
}

/**
 * Runs [block] off the main thread while the test's (main) thread keeps Android's main looper
 * going, as on a device: callbacks that libraries post to it (Firebase task listeners) then run.
 */
fun <T> runWithMainLooper(timeoutMillis: Long = 30_000, block: suspend () -> T): T {
    val result = CoroutineScope(Dispatchers.Default).async { block() }
    val end = System.currentTimeMillis() + timeoutMillis
    while (!result.isCompleted) {
        check(System.currentTimeMillis() < end) { "not done in $timeoutMillis ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    return result.getCompleted()
}
