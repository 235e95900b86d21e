/*
 * Builds a product review statistics domain object from a ReviewRatingData DTO. Each scalar field
 * is copied by name, and each evaluation rating is converted through EvaluationRatingInfo.fromDto.
 * The review count, star counts and average are passed through as received, so any consistency
 * between them depends on the DTO.
 */
package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.ReviewRatingData

/**
 * 상품 리뷰 통계 정보 도메인 모델
 */
data class ReviCoReviewRatingInfo(
    val productCd: String,
    val productName: String?,
    val variationName1: String?,
    val variationName2: String?,
    val variationGroup: String?,
    val productImageUrl: String?,
    val productPageUrl: String?,
    val reviewCount: Int,
    val rateAverage: Double,
    val rate5Count: Int,
    val rate4Count: Int,
    val rate3Count: Int,
    val rate2Count: Int,
    val rate1Count: Int,
    val evaluationRatings: List<EvaluationRatingInfo>
) {
    companion object {
        /**
         * DTO를 도메인 모델로 변환
         */
        fun fromDto(dto: ReviewRatingData): ReviCoReviewRatingInfo {
            // The DTO's singular evaluationRating list becomes evaluationRatings in the same
            // order. The nullable name, variation and URL fields stay null when the DTO has none,
            // while productCd is non-null.
            return ReviCoReviewRatingInfo(
                productCd = dto.productCd,
                productName = dto.productName,
                variationName1 = dto.variationName1,
                variationName2 = dto.variationName2,
                variationGroup = dto.variationGroup,
                productImageUrl = dto.productImageUrl,
                productPageUrl = dto.productPageUrl,
                reviewCount = dto.reviewCount,
                rateAverage = dto.rateAverage,
                rate5Count = dto.rate5Count,
                rate4Count = dto.rate4Count,
                rate3Count = dto.rate3Count,
                rate2Count = dto.rate2Count,
                rate1Count = dto.rate1Count,
                evaluationRatings = dto.evaluationRating.map { EvaluationRatingInfo.fromDto(it) }
            )
        }
    }
}
