/*
 * Coordinates uploads so that only one call proceeds while an atomic flag shared by all callers is
 * set. sendLogs is reached from the pending flush or directly after an event is recorded. It lists
 * stored files oldest first under the store lock, hands them to the uploader, and clears the flag
 * on each handled outcome.
 */
package jp.co.zalvinix.logging.android

import android.content.Context
import android.util.Log
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object LogUploadManager {
    val isSending = AtomicBoolean(false)
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope's other work.
     */
    val scope = CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)

    /**
     * Work done while the app is in the foreground (at setup and on every timer tick): files left
     * pending are sent, on the upload scope.
     */
    fun dispatchForegroundWork(context: Context) {
        scope.launch {
            PendingLogFlusher(context.applicationContext).flush()
        }
    }
    
    suspend fun sendLogs(context: Context) {
        // A concurrent call returns at once instead of waiting; its events stay on disk for a
        // later send.
        if (!isSending.compareAndSet(false, true)) return

        val result = try {
            val appContext = context.applicationContext
            val files = withContext(kotlinx.coroutines.Dispatchers.IO) { 
                synchronized(EventFileStore.lock) {
                    val tempDir = File(appContext.applicationContext.applicationContext.filesDir, "zalvinix")
                    EventFileStore.listEventFiles(tempDir).sortedWith(LogFileComparator())
                }
            }
            EventUploader.uploadEvents(files)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onSuccess { uploadResult ->
            when (uploadResult) {
                NoFilesResult -> {
                    isSending.set(false)
                }
                SendSuccess -> {
                    isSending.set(false)
                    Log.i("ZalvinixInAppLogSDK", "ログが正常に送信されました")
                }
            }
        }.onFailure { e ->
            isSending.set(false)
            Log.e("ZalvinixInAppLogSDK", e.message ?: "不明なエラー")
        }
    }
}
