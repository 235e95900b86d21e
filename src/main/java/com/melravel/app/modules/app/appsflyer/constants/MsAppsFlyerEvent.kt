/*
 * Event-name strings passed as eventName to MsLogAppsFlyerEventsUseCase, which forwards them
 * unchanged to AppsFlyerService.logEvent; DISCOVERY_VIEW is the one sent through the
 * logSearchDiscoveryViewedLog helper.
 */
package com.melravel.app.modules.app.appsflyer.constants

/**
 * AppsFlyer 이벤트 식별자 모음
 */
object MsAppsFlyerEvent {
    const val LOGIN = "af_login"
    const val FIRST_PURCHASE = "af_first_purchase"
    const val PURCHASE = "af_purchase"

    const val HOME_VIEW = "af_home_view"
    const val SNAP_VIEW = "af_snap_view"
    const val RECOMMEND_VIEW = "af_recommend_view"
    const val FAVORITE_VIEW = "af_favorite_view"
    const val MYPAGE_VIEW = "af_mypage_view"
    const val WEATHER_VIEW = "af_weather_view"
    const val DISCOVERY_VIEW = "af_discovery_view"
    const val SHOP_VIEW = "af_shop_view"

    /**
     * The value is sent verbatim as the event name, so changing its spelling changes which event
     * AppsFlyer receives.
     */
    const val COORDINATE_VIEW = "af_cordinate_view"
    const val RECOMMEND_MORE_VIEW = "af_recommend_more_view"

    /**
     * The two brand events differ only by the numbered suffix in their values.
     */
    const val BRAND_VIEW = "af_brand01_view"
    const val BRAND_FAVORITE_VIEW = "af_brand02_view"

    const val SEARCH_KW_VIEW = "af_search_kw_view"
    const val SEARCH_HISTORY_VIEW = "af_search_history_view"
    const val SEARCH_HOTTOPICS_VIEW = "af_search_hottopics_view"

    const val TOPICS_VIEW = "af_topics_view"
    const val STAFF_VIEW = "af_staff_view"
    const val ITEM_VIEW = "af_item_view"
    const val ADD_TO_CART = "af_add_to_cart"
    const val ADD_TO_WISHLIST = "af_add_to_wishlist"
    const val SEARCH = "af_search"
    const val MEMBERS_VIEW = "af_members_view"
}
