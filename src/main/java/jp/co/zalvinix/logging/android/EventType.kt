package jp.co.zalvinix.logging.android

/**
 * Kind of a tracked event; label is the event_type written into the log entry and its file name.
 */
internal enum class EventType(val label: String) {
    CART_PRODUCT("cart_product"),
    BUTTON_CLICK("button_click"),
    FAVORITE_PRODUCT("favorite_product"),
    PAGE_VIEW("page_view"),
    PRODUCT_INFO("product_info"),
    PURCHASE("purchase"),
    PUSH_LOG("push_log"),
    REQUEST_API("request_api"),
    SEARCH("search"),
}
