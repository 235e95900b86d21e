/*
 * Ignores both callbacks, so token registration outcomes are discarded.
 */
package jp.co.zalvinix.push.android

internal class RegisterTokenListener : ResponseListener {
    override fun onResult(result: String) {
    }

    override fun onError(e: Exception, statusCode: Int) {
    }
}
