package jp.co.zalvinix.messaging.android.model

/**
 * Kind of an in-app message; rawValue is the action_type the API sends for it.
 */
enum class MessageContentType(val rawValue: String) {
    POPUP_MODAL("popup_modal"),
    POPUP_BANNER("popup_banner"),
    EMBEDDED_BANNER("embedded_banner"),
}
