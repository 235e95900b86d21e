package com.melravel.app.modules.growthVerse.search.service

/**
 * 검색 결과 상품에 후기 수와 평균 별점을 붙일 때 쓰는 중간 데이터입니다.
 */
internal data class SearchProductReviewInfo(
    val reviewCount: Int,
    val rateAverage: Float
)
