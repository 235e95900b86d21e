package jp.co.zalvinix.messaging.android.network

/**
 * What the user did with a message, sent as the reaction of a reaction event.
 */
enum class InteractionType(val value: String) {
    OPEN("open"),
    CLICK("click"),
    CLOSE("close"),
}
