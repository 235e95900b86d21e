package jp.co.zalvinix.messaging.android.network

/**
 * This links one interaction to the scenario it answers, alongside the shared event metadata.
 */
internal data class EventsReactionRequest(
    val meta: AppEventsMeta,
    val reaction: InteractionType,
    val scenarioId: String,
)
