package jp.co.zalvinix.messaging.android.service

/**
 * Why a reaction send is retried; each reason has its own delay schedule in SendReactionRetry.
 */
internal enum class RetryReason {
    CONNECT_FAILURE,
    SERVER_ERROR,
}
