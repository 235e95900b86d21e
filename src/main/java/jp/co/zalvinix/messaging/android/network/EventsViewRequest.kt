package jp.co.zalvinix.messaging.android.network

/**
 * customParameters is an untyped List<Any>. Its element shape is not checked here.
 */
internal data class EventsViewRequest(
    val meta: AppEventsMeta,
    val customParameters: List<Any>,
)
