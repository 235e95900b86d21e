/*
 * Sends queued event files as one POST and removes them by outcome. uploadEvents takes the leading
 * files up to 10MB, parses each into an events array, and posts it with tenant and key headers
 * through EventPoster on the IO dispatcher. Success, or a status in 400..500, deletes that batch
 * via DeleteLogFilesTask; any other failure keeps the files.
 */
package jp.co.zalvinix.logging.android

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * イベントアップロードクラス.
 *
 * イベントファイルを順番にアップロードします．
 */
internal object EventUploader {
    suspend fun uploadEvents(events: List<File>): Result<Any> {
        // ログファイルを順番にアップロード
        if (events.isEmpty()) return Result.success(NoFilesResult)
        // 10MB制限に抵触するファイルまでをリストに加えていく
        val size = 1024L * 1024 * 10 // 10MB in bytes
        var sizeSum = 0L
        val uploadEvents = mutableListOf<File>()
        // Files are taken in order, stopping at the first that pushes the total past the limit:
        // sizes 4MB, 5MB, 3MB give sums 4, 9, 12, so only the first two go.
        for (event in events) {
            sizeSum += event.length()
            if (sizeSum > size) break
            uploadEvents.add(event)
        }
        // send events
        val eventsArray = JSONArray()
        uploadEvents.forEach {
            try {
                val jsonObject = JSONObject(it.readText())
                eventsArray.put(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        val postBody = JSONObject()
        postBody.put("events", eventsArray)
        val headers = mapOf(
            "tenant-id" to ZalvinixInAppLog.config.tenantId,
            "x-api-key" to ZalvinixInAppLog.config.apiKey
        )

        val response = withContext(Dispatchers.IO) { EventPoster(postBody, headers).post() }
        if (response.isSuccess) {
            // UPされたファイルはすべて削除
            withContext(Dispatchers.IO) {
                DeleteLogFilesTask(uploadEvents).deleteFiles()
            }
            return Result.success(SendSuccess)
        }
        // if there is status code, mean that response arrived to server.
        response.statusCode?.let {
            if (it in 400..500) {
                withContext(Dispatchers.IO) {
                    DeleteLogFilesTask(uploadEvents).deleteFiles()
                }
            }
        }
        val errorMessage =
            response.errorBody ?: response.exception?.message ?: "Unknown error"
        // The failure carries the poster's exception, else an IllegalStateException holding
        // errorBody or the fallback message.
        return Result.failure(response.exception ?: IllegalStateException(errorMessage))
    }

}
