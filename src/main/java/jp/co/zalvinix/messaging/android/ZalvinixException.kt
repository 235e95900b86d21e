/*
 * SDK errors: failed preconditions, network failures holding the caught exception, and client or
 * server errors with an optional HTTP status.
 */
package jp.co.zalvinix.messaging.android

sealed class ZalvinixException : Exception() {
    data class Precondition(val msg: String) : ZalvinixException()
    data class NetworkError(val exception: Exception) : ZalvinixException()
    data class ClientError(val httpStatusCode: Int?) : ZalvinixException()
    data class ServerError(val httpStatusCode: Int?) : ZalvinixException()
}
