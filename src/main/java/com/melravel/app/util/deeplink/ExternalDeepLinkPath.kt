package com.melravel.app.util.deeplink

/**
 * 앱 외부(푸시 알림 등)에서 수신하는 deeplink의 path / code 상수.
 *
 * 값은 snake_case 를 유지합니다.
 */
object ExternalDeepLinkPath {

    // ========================================
    // Tab
    // ========================================

    /** `top` — 홈 탭 */
    const val TOP = "top"

    /** `member` — 멤버십 탭 */
    const val MEMBER = "member"

    /** `favorite_item` — 좋아요 탭 */
    const val FAVORITE_ITEM = "favorite_item"

    /** `favorite_staff` — 담당 종업원 탭 */
    const val FAVORITE_STAFF = "favorite_staff"

    /** `mash_weather` — MASH & 날씨 탭 */
    const val MASH_WEATHER = "mash_weather"

    /** `brand_list` — 브랜드 리스트 탭 */
    const val BRAND_LIST = "brand_list"

    // ========================================
    // 토픽
    // ========================================

    /** `brand_topics` — 브랜드 토픽 모음 */
    const val BRAND_TOPICS = "brand_topics"

    /** `brand_beauty` — 브랜드 토픽 상세 */
    const val BRAND_BEAUTY = "brand_beauty"

    /** `product_list` — 제품 리스트 */
    const val PRODUCT_LIST = "product_list"

    /** `coordinate_list` — 착장 리스트 */
    const val COORDINATE_LIST = "coordinate_list"

    /** `gacha_list` — 가챠 리스트 */
    const val GACHA_LIST = "gacha_list"

    /** `gacha_1day` — 1day 가챠 상세 */
    const val DAILY_GACHA = "gacha_1day"

    // ========================================
    // Member / 외부 페이지
    // ========================================

    /** `history` — 쇼핑 이력 */
    const val HISTORY = "history"

    /** `coupons` — 쿠폰 */
    const val COUPONS = "coupons"

    /** `webview` — 웹뷰 */
    const val WEBVIEW = "webview"

    // ========================================
    // 제품 / 브랜드
    // ========================================

    /** `product` — 제품 상세 */
    const val PRODUCT = "product"

    /** `brand` — 브랜드 상세 */
    const val BRAND = "brand"

    // ========================================
    // 알림함 (TcNotification)
    // ========================================

    /** `notification_news` — 최신 소식 */
    const val NOTIFICATION_MESSAGE = "notification_news"

    /** `notification_foryou` — 나를 위한 선물 */
    const val NOTIFICATION_FOR_YOU = "notification_foryou"
}
