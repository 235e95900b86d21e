package com.melravel.app.util.zalvinix

import android.content.Context
import com.melravel.app.BuildKonfig
import jp.co.zalvinix.push.android.Zalvinix

/**
 * Zalvinix SDK 초기화를 한곳에서 처리합니다.
 * 프로세스 단위로 한 번만 초기화합니다.
 */
object ZalvinixPushSdkInitializer {

    /**
     * Volatile so the unsynchronized fast-path read sees a flag set inside the lock by another
     * thread.
     */
    @Volatile
    private var isInitialized = false

    /**
     * Zalvinix 초기화를 보장합니다.
     * @param context Application 혹은 Service context
     * @return 초기화 시도 결과 혹은 이미 초기화된 경우 true
     */
    internal fun ensureInitialized(context: Context): Boolean {
        // Missing config returns false on every call without taking the lock or calling init.
        if (!hasConfig()) {
            return false
        }

        if (isInitialized) {
            return true
        }

        synchronized(this) {
            // Second check stops two threads that both passed the fast path from calling init
            // twice.
            if (!isInitialized) {
                try {
                    Zalvinix.init(
                        context.applicationContext,
                        BuildKonfig.ZALVINIX_PUSH_API_KEY,
                        BuildKonfig.ZALVINIX_TENANT_ID
                    )
                    isInitialized = true
                    return true
                } catch (exception: Exception) {
                    // The flag stays false, so the next call retries init.
                    return false
                }
            }
        }
        // Reached when another thread finished init while this one waited for the lock.
        return true
    }

    /**
     * 현재 설정 값(ZALVINIX_PUSH_API_KEY/ZALVINIX_TENANT_ID) 유효성 확인
     */
    private fun hasConfig(): Boolean {
        return BuildKonfig.ZALVINIX_PUSH_API_KEY.isNotBlank() && BuildKonfig.ZALVINIX_TENANT_ID.isNotBlank()
    }
}
