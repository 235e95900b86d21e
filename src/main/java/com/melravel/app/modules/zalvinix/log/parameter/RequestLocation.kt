package com.melravel.app.modules.zalvinix.log.parameter

/**
 * 검색 파라미터 객체(RequestLocation) 입니다.
 * 검색 위치를 결정하기 위한 상수 정보를 포함해야 합니다.
 */
private object RequestLocation {
    /**
     * A private top-level object, so these constants are visible only within this file.
     */
    const val TOP_PAGE: String = "top_page"
    const val ITEM_PAGE: String = "item_page"
}
