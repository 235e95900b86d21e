/*
 * Wraps the Zalvinix in-app messaging SDK for Android. setup registers an activity tracker and the
 * SDK listener, then configures the SDK from BuildKonfig values, and updateCustomerId and fetch do
 * nothing until that setup has succeeded. fetch posts to the main thread and asks the SDK to show
 * messages for a screen on the last resumed activity. The listener keeps isMessageDisplayed up to
 * date, so a fetch made while a message is showing is dropped.
 */
package com.melravel.app.services

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.melravel.app.BuildKonfig
import io.github.aakira.napier.Napier
import java.lang.ref.WeakReference
import jp.co.zalvinix.messaging.android.ZalvinixException
import jp.co.zalvinix.messaging.android.ZalvinixInAppMessaging
import jp.co.zalvinix.messaging.android.ZalvinixInAppMessagingListener
import jp.co.zalvinix.messaging.android.model.InAppMessage

/**
 * Android용 AI MSTAR In-App Messaging 서비스.
 */
class ZalvinixInAppMessagingServiceAndroid(private val application: Application) : ZalvinixInAppMessagingService {

    /**
     * Becomes true only at the end of a successful setup. It stops setup from running twice and
     * makes updateCustomerId and fetch do nothing before then.
     */
    @Volatile
    private var isInitialized: Boolean = false

    // 메시지 표시 중 여부 - true인 동안 fetch() 호출 무시
    @Volatile
    private var isMessageDisplayed: Boolean = false

    // 메인 Looper 기반 Handler
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    // 현재 Activity 수동 추적 (약한 참조 - Activity 소멸 시 메모리 누수 방지)
    private var currentActivity: WeakReference<Activity>? = null

    private val listener = object : ZalvinixInAppMessagingListener {
        override fun messageDetectedForDisplay(message: InAppMessage) {
            // SDK가 메시지를 감지하고 표시 준비 완료 → 중복 방지 플래그 설정
            isMessageDisplayed = true
        }

        override fun messageDismissed(message: InAppMessage) {
            // 유저가 메시지를 어떤 방식으로든 닫음 → 다음 screenView()에서 새 메시지 표시 가능
            isMessageDisplayed = false
        }

        override fun messageError(message: InAppMessage?, error: ZalvinixException) {
            // 에러 발생 시에도 플래그 리셋
            isMessageDisplayed = false
            Napier.e(">>> ZalvinixInAppMessagingServiceAndroid: messageError: ${error.message}", error)
        }

        // Clicks leave the flag as it is; only a dismissal or an error clears it.
        override fun messageClicked(message: InAppMessage) {}
    }

    // Activity lifecycle callbacks for tracking current Activity
    private val activityTracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }
        override fun onActivityPaused(activity: Activity) {
            // The reference is cleared only if the paused activity is the one being tracked, so a
            // pause reported for another activity keeps the current reference.
            if (currentActivity?.get() === activity) currentActivity = null
        }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    override fun setup() {
        // A blank key or tenant ID stops setup before the initialized check, so the service stays
        // uninitialized and every later call does nothing.
        if (!hasConfig()) {
            Napier.w(">>> ZalvinixInAppMessagingServiceAndroid: setup skipped - config is empty")
            return
        }
        if (isInitialized) return
        try {
            // Register to track current Activity for screenView calls in fetch()
            application.registerActivityLifecycleCallbacks(activityTracker)

            ZalvinixInAppMessaging.setListener(listener)

            // A blank API host selects the overload without a host argument; otherwise the
            // configured host is passed through.
            if (BuildKonfig.ZALVINIX_MESSAGING_API_HOST.isNotBlank()) {
                ZalvinixInAppMessaging.setup(
                    application.applicationContext,
                    BuildKonfig.ZALVINIX_MESSAGING_API_KEY,
                    BuildKonfig.ZALVINIX_MESSAGING_TENANT_ID,
                    BuildKonfig.ZALVINIX_MESSAGING_API_HOST
                )
            } else {
                ZalvinixInAppMessaging.setup(
                    application.applicationContext,
                    BuildKonfig.ZALVINIX_MESSAGING_API_KEY,
                    BuildKonfig.ZALVINIX_MESSAGING_TENANT_ID
                )
            }

            ZalvinixInAppMessaging.isStrictLogin = true

            isInitialized = true
            Napier.i(">>> ZalvinixInAppMessagingServiceAndroid: setup succeeded")
        } catch (e: Exception) {
            // On any exception the activity tracker is unregistered again, so a failed setup
            // leaves no lifecycle callback behind and a later setup call can try again.
            application.unregisterActivityLifecycleCallbacks(activityTracker)
            Napier.e(">>> ZalvinixInAppMessagingServiceAndroid: setup failed: ${e.message}", e)
        }
    }

    override fun updateCustomerId(customerId: String?) {
        if (!isInitialized) return
        try {
            ZalvinixInAppMessaging.customerId = customerId
            Napier.i(">>> ZalvinixInAppMessagingServiceAndroid: updateCustomerId - customerId=$customerId")
        } catch (e: Exception) {
            Napier.e(">>> ZalvinixInAppMessagingServiceAndroid: updateCustomerId failed: ${e.message}", e)
        }
    }

    // 해당 화면에 매칭되는 인앱 메시지를 표시.
    override fun fetch(screenName: String) {
        if (!isInitialized) return
        // The block runs on the main looper, where Android also delivers lifecycle callbacks, so
        // the flag and the activity reference are read on the same thread that updates the
        // reference.
        mainHandler.post {
            // 이미 메시지가 표시 중이면 새 메시지를 추가로 표시하지 않음
            if (isMessageDisplayed) return@post
            // With no resumed activity the request is dropped rather than queued, so a fetch made
            // between a pause and the next resume shows nothing.
            val activity = currentActivity?.get() ?: return@post
            try {
                ZalvinixInAppMessaging.screenView(activity, screenName)
                Napier.d(">>> ZalvinixInAppMessagingServiceAndroid: screenView - screenName=$screenName")
            } catch (e: Exception) {
                Napier.e(">>> ZalvinixInAppMessagingServiceAndroid: screenView failed: ${e.message}", e)
            }
        }
    }

    /**
     * Both the API key and the tenant ID must be non-blank; the host is optional and only decides
     * which setup overload runs.
     */
    private fun hasConfig(): Boolean {
        return BuildKonfig.ZALVINIX_MESSAGING_API_KEY.isNotBlank() &&
                BuildKonfig.ZALVINIX_MESSAGING_TENANT_ID.isNotBlank()
    }
}
