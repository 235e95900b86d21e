/*
 * Sends an HTTP POST with a body on the worker thread that HttpClient.execute starts, and passes
 * the reply text to the listener's onResult. It passes an empty string after a failure, or when no
 * HttpURLConnection is opened.
 */
package jp.co.zalvinix.push.android

import java.net.HttpURLConnection
import java.net.URL

internal class PostRequestTask(
    private val client: HttpClient,
    private val url: String,
    private val requestHeaders: Map<String, String>,
    private val body: String,
    private val listener: ResponseListener
) : Runnable {
    override fun run() {
        val url = URL(url)
        val postBin = body.toByteArray()
        val urlConnection = url.openConnection() as? HttpURLConnection

        var result = ""

        urlConnection?.apply {
            try {
                requestMethod = HttpMethod.POST.type
                doOutput = true
                doInput = true

                for (header in requestHeaders.entries) {
                    setRequestProperty(header.key, header.value)
                }

                // optimize request
                setChunkedStreamingMode(0)

                // toByteArray encodes as UTF-8, which matches the charset that the callers put in
                // Content-type.
                outputStream.write(postBin)
                outputStream.flush()
                outputStream.close()

                result = client.readResponse(inputStream)
                inputStream.close()

            } catch (e: Exception) {

                // drain the error body before reporting the failure
                errorStream?.bufferedReader()?.use {
                    it.readText()
                }

                // The status is -1 when none could be read; if onError throws, onResult below is
                // skipped.
                listener.onError(e, runCatching { responseCode }.getOrDefault(-1))

            } finally {
                disconnect()
            }
        }

        listener.onResult(result)
    }
}
