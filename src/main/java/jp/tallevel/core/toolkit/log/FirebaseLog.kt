/*
 * Forwards MGReLogger output to Crashlytics. INFO becomes a breadcrumb log line, WARN, ERROR and
 * ASSERT become labelled non-fatal reports, and every other priority is dropped. When no throwable
 * is given, record builds a synthetic cause whose stack trace skips the leading logging frames.
 */
package jp.tallevel.core.toolkit.log

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlin.collections.sliceArray
import kotlin.ranges.until

class FirebaseLog : MGReLogger.Log() {

    /**
     * Firebase Crashlytics へログを出力する。
     */
    override fun log(priority: Int, tag: String?, message: String?, e: Throwable?) {
        when (priority) {
            Log.INFO -> {
                // INFO ignores e and tag; only the message text reaches Crashlytics.
                FirebaseCrashlytics.getInstance().log("[info] $message")
            }
            Log.WARN -> {
                record(e) { priorityLabel(priority) + " " + message }
            }
            Log.ERROR -> {
                record(e) { priorityLabel(priority) + " " + message }
            }
            Log.ASSERT -> {
                record(e) { priorityLabel(priority) + " " + message }
            }
        }
    }

    private fun priorityLabel(priority: Int) = when (priority) {
        Log.WARN -> "[WARN]"
        Log.ERROR -> "[ERROR]"
        else -> "[ASSERT]"
    }

    /**
     * Being inline with a lambda, the message string is built only when no throwable is passed;
     * when e is present the message is discarded.
     */
    private inline fun record(e: Throwable?, message: () -> String) {
        if (e != null) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } else {
            val throwable = Throwable()
            // With 12 frames the slice keeps indices 5 to 11; with 3 frames the start is capped at
            // size-1 and only index 2 is kept.
            val orgStackTrace = Throwable().stackTrace
            // 先頭のログ出力処理のフレームを取り除く
            val movedStackTrace = orgStackTrace.sliceArray(
                minOf(5, orgStackTrace.size - 1) until orgStackTrace.size
            )
            throwable.stackTrace = movedStackTrace

            // The prefixed message becomes the report title and the trimmed trace becomes its
            // cause.
            val exception = Throwable(message(), throwable)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
