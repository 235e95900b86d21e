/*
 * Checks string parameters against a 500-character limit and writes a fixed Android log message
 * for each ErrorCode. validateStrings reports failures through logError, so a failed check always
 * comes with its message.
 */
package jp.co.zalvinix.logging.android

import android.util.Log

internal object LogValidator {
    /**
     * Stops at the first string longer than 500 characters, logs its first 10 characters and
     * returns false. Nulls and an empty list pass. Example: a 501-character string fails, and one
     * of exactly 500 passes.
     */
    fun validateStrings(list: List<String?>): Boolean {
        list.forEach { s ->
            if (s != null && s.length > 500) {
                logError(ErrorCode.STRING_LENGTH_EXCEEDED, "${s.take(10)}...")
                return false
            }
        }
        return true
    }

    /**
     * extraInfo is printed only for STRING_LENGTH_EXCEEDED.
     */
    fun logError(errorType: ErrorCode, extraInfo: String? = null) {
        when (errorType) {
            ErrorCode.SDK_NOT_INITIALIZED -> Log.e(
                "ZalvinixInAppLogSDK",
                "SDK is not initialized. Please call ZalvinixInAppLog.setup() before using any tracking or logging methods."
            )
            ErrorCode.STRING_LENGTH_EXCEEDED -> Log.e(
                "ZalvinixInAppLogSDK",
                "Validation Error: String parameter exceeds 500 characters. $extraInfo"
            )
            ErrorCode.BATCH_INTERVAL_TOO_LOW -> Log.e(
                "ZalvinixInAppLogSDK",
                "Invalid batchInterval: must be between 10 and 60 seconds. Setting value to 10"
            )
            ErrorCode.BATCH_INTERVAL_TOO_HIGH -> Log.e(
                "ZalvinixInAppLogSDK",
                "Invalid batchInterval: must be between 10 and 60 seconds. Setting value to 60"
            )
            ErrorCode.MAX_LOG_COUNT_TOO_LOW -> Log.e(
                "ZalvinixInAppLogSDK",
                "Invalid maxLogCount: must be between 20 and 100 records. Setting value to 20"
            )
            ErrorCode.MAX_LOG_COUNT_TOO_HIGH -> Log.e(
                "ZalvinixInAppLogSDK",
                "Invalid maxLogCount: must be between 20 and 100 records. Setting value to 100"
            )
        }
    }
}
