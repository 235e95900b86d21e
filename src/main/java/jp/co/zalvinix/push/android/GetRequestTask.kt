/*
 * Sends an HTTP GET on the worker thread that HttpClient.execute starts, and passes the reply
 * text, or an empty string after a failure, to the listener's onResult.
 */
package jp.co.zalvinix.push.android

import java.net.HttpURLConnection
import java.net.URL

internal class GetRequestTask(
    private val client: HttpClient,
    private val url: String,
    private val requestHeaders: Map<String, String>,
    private val listener: ResponseListener
) : Runnable {
    override fun run() {
        val url = URL(url)
        val urlConnection = url.openConnection() as? HttpURLConnection
        var result = ""

        urlConnection?.apply {
            try {
                requestMethod = HttpMethod.GET.type

                for (header in requestHeaders.entries) {
                    setRequestProperty(header.key, header.value)
                }

                connect()

                // For a 4xx or 5xx status, inputStream throws an IOException, so the catch below
                // reports the status code instead of a body.
                result = client.readResponse(inputStream)


            } catch (e: Exception) {
                listener.onError(e, runCatching { responseCode }.getOrDefault(-1))

            } finally {
                runCatching { inputStream.close() }
                disconnect()
            }
        }

        listener.onResult(result)
    }
}
