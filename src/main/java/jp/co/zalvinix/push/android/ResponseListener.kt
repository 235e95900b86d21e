package jp.co.zalvinix.push.android

/**
 * Outcome of one request run by HttpClient, called on the request thread.
 */
interface ResponseListener {
    fun onResult(result: String)

    fun onError(e: Exception, statusCode: Int)
}
