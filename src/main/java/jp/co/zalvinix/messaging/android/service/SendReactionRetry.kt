/*
 * Sends one reaction in a loop until the send succeeds or a give-up rule applies. Each failure is
 * sorted into a connection failure or a server error, and each reason walks its own delay list
 * from VibrationPatterns, so retries for one reason never use up the other's. Cancellation passes
 * straight through. A timeout or any unclassified error ends the loop after one error log.
 */
package jp.co.zalvinix.messaging.android.service

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.EnumMap
import java.util.concurrent.CancellationException

import jp.co.zalvinix.messaging.android.ZalvinixException
import jp.co.zalvinix.messaging.android.util.d
import jp.co.zalvinix.messaging.android.util.e

import kotlinx.coroutines.delay

/**
 * Reaction 送信のリトライ制御
 *
 * NetworkError(接続失敗) / ServerError の場合、理由ごとの遅延スケジュールに従ってリトライする
 * （接続失敗: [VibrationPatterns.doublePulse]、サーバーエラー: [VibrationPatterns.singlePulse]）。
 *
 * - リトライ回数は理由ごとに数え、スケジュールを使い切ったら諦める
 * - タイムアウトやその他のエラーはリトライしない
 *
 * @property sendAction 実際の送信処理
 */
internal class SendReactionRetry(
    private val sendAction: ReactionEventCoroutine
) {
    suspend fun run() {
        // Retries done so far, kept per reason; a reason with no entry counts as zero.
        val attemptedCountsByReason = EnumMap<RetryReason, Int>(RetryReason::class.java)
        while (true) {
            try {
                sendAction.invoke()
                return
            } catch (e: CancellationException) {
                // Rethrown before the generic catch, so cancelling the launching scope (including
                // during delay) stops the loop instead of being treated as a send failure.
                throw e
            } catch (e: Exception) {
                val reason = reasonForError(e)
                if (reason == null) {
                    "Failed to send reaction (giving up): ${e.message}".e()
                    return
                }

                val currentCount = attemptedCountsByReason[reason] ?: 0
                val scheduledDelays = when (reason) {
                    RetryReason.CONNECT_FAILURE -> VibrationPatterns.doublePulse
                    RetryReason.SERVER_ERROR -> VibrationPatterns.singlePulse
                }

                // The retry count is used as an index into the schedule, so its length is the
                // number of retries allowed for that reason. With a two-entry schedule, the first
                // failure waits entry 0, the second waits entry 1, and the third finds
                // getOrNull(2) null and gives up.
                val delayMs = scheduledDelays.getOrNull(currentCount)
                if (delayMs == null) {
                    "Failed to send reaction (giving up, $reason limit reached): ${e.message}".e()
                    return
                }

                "Failed to send reaction ($reason retry ${currentCount + 1} after ${delayMs}ms): ${e.message}".d()
                delay(delayMs)
                // The count is raised only after the wait completes, so a cancelled delay leaves
                // it unchanged.
                attemptedCountsByReason[reason] = currentCount + 1
            }
        }
    }

    /**
     * Only a NetworkError whose cause is UnknownHostException or ConnectException, and any
     * ServerError, are retryable; everything else maps to null, which run treats as give up.
     */
    private fun reasonForError(e: Exception): RetryReason? = when (e) {
        is ZalvinixException.NetworkError -> {
            val inner = e.exception
            // A socket timeout is explicitly not retried, even though it is a network error.
            if (inner is SocketTimeoutException) {
                null
            } else if (inner is UnknownHostException || inner is ConnectException) {
                RetryReason.CONNECT_FAILURE
            } else {
                null
            }
        }
        is ZalvinixException.ServerError -> RetryReason.SERVER_ERROR
        else -> null
    }
}
