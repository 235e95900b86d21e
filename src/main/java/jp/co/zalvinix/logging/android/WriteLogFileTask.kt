/*
 * Writes one JSON event under the given file name through the event store, holding the shared lock
 * so listings and deletions wait.
 */
package jp.co.zalvinix.logging.android

import android.content.Context
import org.json.JSONObject

internal class WriteLogFileTask(
    private val context: Context,
    private val fileName: String,
    private val json: JSONObject
) {

    /**
     * ログを保存する
     */
    fun write() {
        synchronized(EventFileStore.lock) {
            EventFileStore.writeEventFile(context.applicationContext, fileName, json)
        }
    }
}
