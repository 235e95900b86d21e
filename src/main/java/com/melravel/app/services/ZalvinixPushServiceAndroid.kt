package com.melravel.app.services

import android.content.Context
import com.melravel.app.util.zalvinix.ZalvinixPushSdkInitializer
import jp.co.zalvinix.push.android.Zalvinix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ZALVINIX PUSH 서비스 Android 구현
 *
 * ZALVINIX PUSH SDK를 호출한다.
 * SDK 호출 전에는 항상 [ZalvinixPushSdkInitializer]로 초기화 여부를 확인한다.
 *
 * registerToken/logout 은 `withContext(Dispatchers.IO)` 에서 실행된다.
 *
 * @see ZalvinixPushService 공통 인터페이스
 */
class ZalvinixPushServiceAndroid(
    private val context: Context
) : ZalvinixPushService {

    /** SDK가 초기화되어 있도록 보장한다 */
    override suspend fun setup() {
        // The Boolean result is ignored here. registerToken and logout call ensureInitialized
        // again before touching the SDK.
        ZalvinixPushSdkInitializer.ensureInitialized(context)
    }

    /**
     * FCM registration token 을 ZALVINIX PUSH SDK에 등록한다.
     *
     * [Zalvinix.registerToken] 을 `withContext(Dispatchers.IO)` 에서 호출한다.
     */
    override suspend fun registerToken(customerId: String, fcmToken: String) {
        withContext(Dispatchers.IO) {
            // The initialization check runs inside the IO context, off the caller's thread. If it
            // returns false, the call does nothing and reports nothing.
            if (!ZalvinixPushSdkInitializer.ensureInitialized(context)) return@withContext
            try {
                // The application context is passed so the SDK does not keep an Activity. SDK
                // exceptions are dropped.
                Zalvinix.registerToken(context.applicationContext, customerId, fcmToken)
            } catch (_: Exception) {
                // non-fatal.
            }
        }
    }

    /** ZALVINIX PUSH 로그아웃 */
    override suspend fun logout() {
        withContext(Dispatchers.IO) {
            if (!ZalvinixPushSdkInitializer.ensureInitialized(context)) return@withContext
            try {
                Zalvinix.logout(context.applicationContext)
            } catch (_: Exception) {
                // non-fatal.
            }
        }
    }
}
