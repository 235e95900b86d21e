/*
 * Saves events as JSON files, one per event, in a "zalvinix" folder inside the app's files
 * directory, and lists those files back. recordEvent runs the write on the IO dispatcher and logs
 * only after it returns. writeEventFile does the count check and the write under the shared lock,
 * so callers holding that lock cannot slip past the 200-file cap between the two steps.
 */
package jp.co.zalvinix.logging.android

import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object EventFileStore {
    val lock = Any()

    fun listEventFiles(dir: File): List<File> {
        return if (dir.isDirectory) {
            // listFiles returns null on an I/O error, and that becomes an empty list. A path that
            // is not a directory comes back as a one-item list.
            dir.listFiles { f -> f.isJsonFile() }?.toList().orEmpty()
        } else listOf(dir)
    }

    private fun File.isJsonFile(): Boolean =
        isFile && extension == "json"

    suspend fun recordEvent(context: Context, json: JSONObject, eventName: String) {
        withContext(Dispatchers.IO) {
            writeEventFile(context, eventName, json)
        }
        Log.i("ZalvinixInAppLogSDK", "イベントが記録されました: $eventName")
    }

    internal fun writeEventFile(context: Context, eventName: String, json: JSONObject) {
        synchronized(lock) {
            val appContext = context.applicationContext
            val dir = File(appContext.applicationContext.filesDir, "zalvinix")
            if (!dir.exists()) dir.mkdirs()
            val fileCount = listEventFiles(dir).size

            // Stored events are capped at 200 files; further events are dropped.
            if (fileCount >= 200) { return }

            val logBytes =
                json.toString().toByteArray(Charsets.UTF_8).size

            // A single event must stay below 10 MiB.
            if (logBytes >= 10 * 1024 * 1024) { return }

            val timestampMs = System.currentTimeMillis()
            // Example: a currentTimeMillis of 1234 and the event "click" give "1234_click.json".
            val newFile = File(dir, "${timestampMs}_${eventName}.json")
            newFile.writeText(json.toString())
        }
    }
}
