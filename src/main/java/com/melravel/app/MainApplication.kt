/*
 * Startup wiring for the app process: installs the shared image loader factory, creates each
 * platform service once, sets up the Zalvinix pieces, and passes those same instances into Koin
 * along with the Android context. The crash reporter is installed last, using the Crashlytics
 * instance that Koin also received, so both use one object.
 */
package com.melravel.app

import android.app.Application

import coil3.SingletonImageLoader

import com.melravel.app.di.initKoin
import com.melravel.app.services.ZalvinixInAppMessagingServiceAndroid
import com.melravel.app.services.ZalvinixLogServiceAndroid
import com.melravel.app.services.ZalvinixPushServiceAndroid
import com.melravel.app.services.AnalyticsServiceAndroid
import com.melravel.app.services.AndroidPushNotificationService
import com.melravel.app.services.AppsFlyerServiceAndroid
import com.melravel.app.services.CrashlyticsServiceAndroid
import com.melravel.app.util.zalvinix.ZalvinixPushSdkInitializer
import com.melravel.app.util.crashReporter.CrashReporter
import com.melravel.libs.ui.component.image.createTcImageLoader

import org.koin.android.ext.koin.androidContext

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Coil's setSafe registers this factory lazily, so the loader is built from the
        // application context only on first use.
        SingletonImageLoader.setSafe { context -> createTcImageLoader(context) }

        // Each service is built exactly once here. Koin and CrashReporter then receive these
        // references, not new copies.
        val analyticsServiceAndroid = AnalyticsServiceAndroid(this)
        val crashlyticsServiceAndroid = CrashlyticsServiceAndroid()
        val pushNotificationService = AndroidPushNotificationService()
        val appsFlyerServiceAndroid = AppsFlyerServiceAndroid(this)
        val zalvinixLogServiceAndroid = ZalvinixLogServiceAndroid(this)
        val zalvinixPushServiceAndroid = ZalvinixPushServiceAndroid(this)
        val zalvinixInAppMsgServiceAndroid = ZalvinixInAppMessagingServiceAndroid(this)
        zalvinixLogServiceAndroid.setup()
        zalvinixInAppMsgServiceAndroid.setup()
        // The Zalvinix log and in-app messaging services and the push SDK are set up before
        // initKoin, so Koin is handed instances that are already set up.
        ZalvinixPushSdkInitializer.ensureInitialized(this)
        // The Koin setup block is not the last parameter, so it is passed positionally.
        initKoin(
            analyticsServiceAndroid,
            crashlyticsServiceAndroid,
            pushNotificationService,
            appsFlyerServiceAndroid,
            zalvinixLogServiceAndroid,
            zalvinixPushServiceAndroid,
            zalvinixInAppMsgServiceAndroid,
            {
                androidContext(this@MainApplication)
            },
        )
        // This runs only after initKoin returns.
        CrashReporter.install(crashlyticsServiceAndroid)
    }
}
