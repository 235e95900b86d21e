/*
 * Clears the stored customer id once the logout request returns. On failure it maps the status to
 * a ZalvinixException, with -1 or any status outside 200–599 becoming NetworkError, while a 2xx
 * status lets onResult run.
 */
package jp.co.zalvinix.push.android

import jp.co.zalvinix.messaging.android.ZalvinixException

internal class LogoutListener(val store: TokenStore): ResponseListener {
    override fun onResult(result: String) {
        store.prefs.saveCustomerId(null)
    }

    override fun onError(e: Exception, statusCode: Int) {
        when (statusCode) {
            in 200 until 300 -> {}
            in 400 until 500 -> throw ZalvinixException.ClientError(statusCode)
            in 500 until 600 -> throw ZalvinixException.ServerError(statusCode)
            else -> throw ZalvinixException.NetworkError(e)
        }
    }
}
