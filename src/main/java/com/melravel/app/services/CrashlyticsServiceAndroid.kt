package com.melravel.app.services

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Android Firebase Crashlytics 서비스 구현
 * Firebase Crashlytics SDK 직접 호출
 */
class CrashlyticsServiceAndroid : CrashlyticsService {
    /**
     * The instance is fetched once when this class is built, so Firebase must already be
     * initialized at that point.
     */
    private val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Crashlytics 로그 메시지 기록
     */
    override fun log(message: String) {
        crashlytics.log(message)
    }

    /**
     * Crashlytics 커스텀 키 설정
     */
    override fun setCustomKey(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }

    /**
     * Crashlytics 예외 기록
     */
    override fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
