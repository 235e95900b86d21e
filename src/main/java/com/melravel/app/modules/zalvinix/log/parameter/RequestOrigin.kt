package com.melravel.app.modules.zalvinix.log.parameter

/**
 * 검색 파라미터 객체(RequestOrigin) 입니다.
 * 이벤트 요청 출처를 결정하기 위한 상수 정보를 포함해야 합니다.
 */
private object RequestOrigin {
    /**
     * Lowercase snake_case origin strings. Being private at top level, they are visible only in
     * this file.
     */
    const val SEARCH_TOP_PAGE: String = "search_top_page"
    const val BRAND_DETAIL: String = "brand_detail"
    const val PRODUCT_DETAIL: String = "product_detail"
    const val WEATHER_PAGE: String = "weather_page"
    const val SEARCH_RESULT_PAGE: String = "search_result_page"
}
