/*
 * Adapts the engagement analytics Logger to Firebase Crashlytics. Plain log messages are dropped.
 * Warnings are recorded as non-fatal exceptions, and a bare message is first wrapped in a
 * RuntimeException.
 */
package jp.tallevel.core.toolkit.log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import jp.co.lanches.engagementanalytics.logger.Logger

class EngagementAnalyticsLogger : Logger {
    override fun log(message: String) {
    }

    override fun logWarn(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun logWarn(message: String) {
        val warnException = RuntimeException(message)
        FirebaseCrashlytics.getInstance().recordException(warnException)
    }

    companion object {
        const val TAG = "EngagementAnalytics"
    }
}
