package com.melravel.app.modules.growthVerse.constants

/**
 * 상품 아이콘 관련 상수
 */
object GvProductIconConstants {
    /**
     * All four numbers land in SEARCH_FILTER_IGNORE_ICONS.
     */
    const val SPECIAL_ICON_NORMAL = 4      // 일반 상품
    const val SPECIAL_ICON_SALE = 10       // 할인 상품
    const val SPECIAL_ICON_19 = 19         // ⭐ 특별 할인 아이콘
    const val SPECIAL_ICON_20 = 20

    /**
     * 판매 상태 아이콘 번호 모음 (일반/할인 상품)
     */
    val SALES_STATUS_ICON_NOS = setOf(SPECIAL_ICON_NORMAL, SPECIAL_ICON_SALE) // 4, 10

    /**
     * 특별 할인 아이콘 번호 모음
     */
    val SPECIAL_SALE_ICON_NOS = setOf(SPECIAL_ICON_19, SPECIAL_ICON_20) // 19, 20

    /**
     * Holds only 20; icon 19 is a special sale icon but is left out here.
     */
    val SPECIAL_SALE_LABEL_ICON_NOS = setOf(SPECIAL_ICON_20)

    /**
     * 검색 필터에서 무시할 아이콘 (판매 상태 + 특별 할인)
     */
    val SEARCH_FILTER_IGNORE_ICONS = SALES_STATUS_ICON_NOS + SPECIAL_SALE_ICON_NOS
}
