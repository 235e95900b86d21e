package jp.co.zalvinix.messaging.android.service

import jp.co.zalvinix.messaging.android.network.EventsReactionRequest

/**
 * One send of a reaction event through the owner's repository. SendReactionRetry invokes it again
 * after a retryable failure; a failure is thrown as ZalvinixException.
 */
internal class ReactionEventCoroutine(
    private val owner: InAppMessagingManager,
    private val request: EventsReactionRequest,
) {
    suspend operator fun invoke() {
        owner.repository.sendReactionEvent(request)
    }
}
