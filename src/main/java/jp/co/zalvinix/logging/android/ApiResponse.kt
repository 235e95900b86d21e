/*
 * Outcome of one HTTP call: status, body or error body, exception.
 */
package jp.co.zalvinix.logging.android

internal data class ApiResponse(
    val isSuccess: Boolean,
    val statusCode: Int,
    val body: String?,
    val errorBody: String?,
    val exception: Exception?
)
