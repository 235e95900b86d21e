/*
 * Deletes a fixed list of log files while holding the shared event-store lock.
 */
package jp.co.zalvinix.logging.android

import java.io.File

internal class DeleteLogFilesTask(
    private val files: List<File>
) {
    /**
     * ログファイルを削除する
     */
    fun deleteFiles() {
        synchronized(EventFileStore.lock) {
            files.forEach { file ->
                try {
                    file.delete()
                } catch (e: Exception) {
                    // One failure is only printed; the remaining files are still deleted.
                    e.printStackTrace()
                }
            }
        }
    }
}
