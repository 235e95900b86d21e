package com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet

/**
 * 바텀시트 사용자 선택 상태
 *
 */
data class ReviewRefineSearchSheetSelection(
    val showAllVariations: Boolean = true,
    val ratings: Set<Int> = emptySet(),
    val reviewerAttributes: Map<String, Set<String>> = emptyMap(),
    val evaluationItems: Map<String, Set<String>> = emptyMap(),
    val staffReviewerAttributes: Map<String, Set<String>> = emptyMap(),
)
