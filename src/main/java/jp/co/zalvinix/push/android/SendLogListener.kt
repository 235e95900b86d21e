/*
 * Ignores both callbacks, so log delivery outcomes are discarded.
 */
package jp.co.zalvinix.push.android

internal class SendLogListener : ResponseListener {
    override fun onResult(result: String) {
    }

    override fun onError(e: Exception, statusCode: Int) {
    }
}
