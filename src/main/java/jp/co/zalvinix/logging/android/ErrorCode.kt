package jp.co.zalvinix.logging.android

/**
 * Errors the log SDK reports through LogValidator.logError.
 */
internal enum class ErrorCode {
    SDK_NOT_INITIALIZED,
    STRING_LENGTH_EXCEEDED,
    BATCH_INTERVAL_TOO_LOW,
    BATCH_INTERVAL_TOO_HIGH,
    MAX_LOG_COUNT_TOO_LOW,
    MAX_LOG_COUNT_TOO_HIGH,
}
