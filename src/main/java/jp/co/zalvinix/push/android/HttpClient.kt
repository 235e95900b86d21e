/*
 * Routes each request to a GET, POST or DELETE task and runs it on its own single-thread executor,
 * so execute returns at once and the listener runs on that worker thread.
 */
package jp.co.zalvinix.push.android

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.Executors

class HttpClient {

    fun execute(
        url: String,
        requestType: HttpMethod,
        requestHeader: Map<String, String>,
        body: String? = null,
        listener: ResponseListener
    ) {
        val task = when (requestType) {
            HttpMethod.GET -> GetRequestTask(this, url, requestHeader, listener)
            HttpMethod.POST -> PostRequestTask(this, url, requestHeader, body ?: "", listener)
            HttpMethod.DELETE -> DeleteRequestTask(this, url, requestHeader, body ?: "", listener)
        }

        val executor = Executors.newSingleThreadExecutor()
        executor.submit(task)
        // shutdown lets the submitted task finish and then ends the thread; anything the task
        // throws stays in the discarded Future.
        executor.shutdown()
    }

    @Throws(IOException::class)
    fun readResponse(
        stream: InputStream
    ): String{
        val response = StringBuilder()
        val reader = BufferedReader(
            InputStreamReader(
                stream,
                "UTF-8"
            )
        )
        do{
            // readLine drops line terminators, so a reply of "a\nb" comes back as "ab".
            val line: String? = reader.readLine()
            line?.let { response.append(it) }
        }while (null != line)

        reader.close()
        return response.toString()
    }
}
