/*
 * Triggers an upload only when the zalvinix directory exists and holds at least one event file.
 */
package jp.co.zalvinix.logging.android

import android.content.Context
import java.io.File

internal class PendingLogFlusher(
    private val context: Context
) {
    /**
     * 保留中のログファイルを送信する
     */
    suspend fun flush() {
        val events = synchronized(EventFileStore.lock) {
             val filesDir = File(context.applicationContext.applicationContext.filesDir, "zalvinix")
             if (!filesDir.exists()) return@synchronized emptyList()
             EventFileStore.listEventFiles(filesDir)
        }
        // The lock is released before sending, and sendLogs lists the files again under its own
        // lock.
        if (events.isNotEmpty()) {
                LogUploadManager.sendLogs(context.applicationContext)
        }
    }
}
