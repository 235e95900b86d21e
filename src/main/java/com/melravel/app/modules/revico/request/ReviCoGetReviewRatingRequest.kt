package com.melravel.app.modules.revico.request

/**
 * 복수 상품의 rating 조회
 */
data class ReviCoGetReviewRatingRequest(
    val productCodes: List<String>
)
