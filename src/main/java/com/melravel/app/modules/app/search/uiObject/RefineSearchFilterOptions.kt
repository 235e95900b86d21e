/*
 * Data handed to the refine-search filter page: a price slider setup plus lists of sales type,
 * release date, stock status and color choices, with nested types for the price and color parts.
 */
package com.melravel.app.modules.app.search.uiObject

import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductReleaseDate
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductStockStatus

/**
 * 상세 필터 검색 페이지에서 사용할 필터 옵션 데이터
 */
data class RefineSearchFilterOptions(
    val priceSettings: PriceSettings,
    val salesTypeOptions: List<GvProductIconFilter>,
    val releaseDateOptions: List<GvProductReleaseDate>,
    val stockStatusOptions: List<GvProductStockStatus>,
    val colorOptions: List<ColorOption>,
) {
    /**
     * 가격 설정 데이터
     */
    data class PriceSettings(
        val minPrice: Int,
        val maxPrice: Int,
        val sliderStep: Int,
    ) {
        /**
         * Counts slider steps from zero and ignores minPrice, so 100_000 / 500 = 200; integer
         * division drops any remainder, and a zero sliderStep throws ArithmeticException at
         * construction.
         */
        val stepCount: Int = maxPrice / sliderStep
    }

    /**
     * 색상 옵션 데이터
     */
    data class ColorOption(
        val id: String,
        val name: String,
        val imageUrl: String,
    )
} // Refine Search Filter Options
