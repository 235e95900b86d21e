/*
 * Sends one JSON payload by POST to /v1/event_log on the configured host and wraps the result in
 * an ApiResponse. The body is encoded once as UTF-8. Caller headers are set after Content-Type, so
 * a caller header with that name replaces it. A 2xx code fills body, and any other code fills
 * errorBody. An exception fills errorBody with the error stream's text, or with its message if
 * there is no error stream.
 */
package jp.co.zalvinix.logging.android

import com.melravel.app.BuildKonfig
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

internal class EventPoster(
    private val payload: JSONObject,
    private val headers: Map<String, String>
) {
    suspend fun post(): ApiResponse {
        val jsonBytes = payload.toString().toByteArray(Charsets.UTF_8)
        val url = URL("${BuildKonfig.ZALVINIX_LOG_API_HOST}/v1/event_log")

        val conn = (url.openConnection() as? HttpURLConnection)
            ?: return ApiResponse(
                isSuccess = false,
                statusCode = -1,
                body = null,
                errorBody = "Connection could not be established",
                exception = null
            )

        try {
            conn.apply {
                requestMethod = "POST"
                doOutput = true
                doInput = true
                setRequestProperty("Content-Type", "application/json; charset=UTF-8")

                headers.forEach { (key, value) ->
                    setRequestProperty(key, value)
                }

                // A chunk length of 0 makes HttpURLConnection use its default chunk size, so no
                // Content-Length header is sent.
                setChunkedStreamingMode(0)
            }

            conn.outputStream.use { os ->
                os.write(jsonBytes)
                os.flush()
            }

            // On the standard HttpURLConnection, reading inputStream throws for codes of 400 and
            // above. Such responses therefore usually reach the catch block and are reported from
            // errorStream.
            val responseBody = StreamUtils.readStream(conn.inputStream)
            val code = conn.responseCode
            val ok = code in 200..299

            return ApiResponse(
                isSuccess = ok,
                statusCode = conn.responseCode,
                body = if (ok) responseBody else null,
                errorBody = if (ok) null else responseBody,
                exception = null
            )
        } catch (e: Exception) {
            val errStream = conn.errorStream
            val errBody = errStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }
                ?: (e.message ?: "Unknown error")
            return ApiResponse(
                isSuccess = false,
                statusCode = try { conn.responseCode } catch (_: Exception) { -1 },
                body = null,
                errorBody = errBody,
                exception = e
            )
        } finally {
            conn.disconnect()
            try { conn.inputStream?.close() } catch (_: Exception) {}
        }
    }
}
