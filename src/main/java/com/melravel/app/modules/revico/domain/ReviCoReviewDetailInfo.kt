/*
 * Turns a review-detail DTO into an immutable domain model and reshapes the review date for
 * display. The companion's fromDto is the only way in. It copies the scalar fields as they are,
 * settles the purchase flag from two nullable DTO fields, and maps each nested DTO list through
 * the matching Info type's own fromDto. Date reshaping goes to a private helper that never throws
 * and falls back to the input string. Nothing is shared between calls, so conversions do not
 * depend on order.
 */
package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.ReviewDetail
import kotlinx.datetime.LocalDate
import kotlinx.datetime.number

/**
 * Every list field is non-null, so a missing collection shows up as an empty list, never as null.
 * reviewReplies and previousReviews take their data from the singular-named DTO fields reviewReply
 * and previousReview.
 */
data class ReviCoReviewDetailInfo(
    val reviewId: String,
    val productCd: String,
    val productName: String?,
    val productImageUrl: String?,
    val productPageUrl: String?,
    val variationGroup: String?,
    val variationName1: String?,
    val variationName2: String?,
    val rating: Int,
    val reviewDate: String,
    val reviewOpenDateTime: String?,
    val reviewerName: String,
    val tenantMemberCd: String?,
    val orderCd: String?,
    val purchased: Boolean,
    val reviewTitle: String?,
    val reviewComment: String,
    val reviewerIcon: String?,
    val helpfulCount: Int,
    val likeCount: Int,
    val images: List<String>,
    val movies: List<ReviewMovieInfo>,
    val reviewEvaluationAnswers: List<ReviewEvaluationAnswerInfo>,
    val reviewAttributeAnswers: List<ReviewAttributeAnswerInfo>,
    val reviewReplies: List<ReviewReplyInfo>,
    val staffProfile: String?,
    val staffAttributeAnswer: String?,
    val staffKind: String?,
    val staffRecommendProducts: List<StaffRecommendProductInfo>,
    val isPickUpReview: Boolean,
    val orderExtraData: List<OrderExtraDataInfo>,
    val isFollowUp: Boolean,
    val previousReviewId: String?,
    val previousReviews: List<PreviousReviewInfo>
) {
    /**
     * Holds only the conversion logic and keeps no instance state.
     */
    companion object {
        /**
         * ReviewDetail DTO에서 ReviCoReviewDetailInfo로 변환
         * 날짜 형식 변환 포함: "/" 구분 날짜 -> "연.월.일" (0 채움 없음)
         */
        fun fromDto(dto: ReviewDetail): ReviCoReviewDetailInfo {
            // purchased, isPurchased 모두 null이면 기본값 false 설정
            val isPurchased = dto.purchased ?: dto.isPurchased ?: false
            
            // The elvis chain gives dto.purchased priority over isPurchased. For example,
            // purchased=false with isPurchased=true yields false, while purchased=null with
            // isPurchased=true yields true. Each map keeps the DTO list's element order.
            return ReviCoReviewDetailInfo(
                reviewId = dto.reviewId,
                productCd = dto.productCd,
                productName = dto.productName,
                productImageUrl = dto.productImageUrl,
                productPageUrl = dto.productPageUrl,
                variationGroup = dto.variationGroup,
                variationName1 = dto.variationName1,
                variationName2 = dto.variationName2,
                rating = dto.rating,
                reviewDate = formatReviewDate(dto.reviewDate),
                reviewOpenDateTime = dto.reviewOpenDateTime,
                reviewerName = dto.reviewerName,
                tenantMemberCd = dto.tenantMemberCd,
                orderCd = dto.orderCd,
                purchased = isPurchased,
                reviewTitle = dto.reviewTitle,
                reviewComment = dto.reviewComment,
                reviewerIcon = dto.reviewerIcon,
                helpfulCount = dto.helpfulCount,
                likeCount = dto.likeCount,
                images = dto.images,
                movies = dto.movies.map { ReviewMovieInfo.fromDto(it) },
                reviewEvaluationAnswers = dto.reviewEvaluationAnswers.map { ReviewEvaluationAnswerInfo.fromDto(it) },
                reviewAttributeAnswers = dto.reviewAttributeAnswers.map { ReviewAttributeAnswerInfo.fromDto(it) },
                reviewReplies = dto.reviewReply.map { ReviewReplyInfo.fromDto(it) },
                staffProfile = dto.staffProfile,
                staffAttributeAnswer = dto.staffAttributeAnswer,
                staffKind = dto.staffKind,
                staffRecommendProducts = dto.staffRecommendProducts.map { StaffRecommendProductInfo.fromDto(it) },
                isPickUpReview = dto.isPickUpReview,
                orderExtraData = dto.orderExtraData.map { OrderExtraDataInfo.fromDto(it) },
                isFollowUp = dto.isFollowUp,
                previousReviewId = dto.previousReviewId,
                previousReviews = dto.previousReview.map { PreviousReviewInfo.fromDto(it) }
            )
        }

        /**
         * 날짜 형식 변환: "/" 구분 날짜 -> "연.월.일" (0 채움 없음)
         */
        private fun formatReviewDate(dateString: String): String {
            // Catching Throwable means any failure, including a malformed or out-of-range date,
            // returns the input unchanged, so fromDto never fails because of the date.
            return try {
                // LocalDate.parse expects an ISO year-month-day text joined by hyphens. A
                // slash-separated value with unpadded month or day digits still fails to parse
                // here and falls through to the catch.
                val normalized = dateString.replace("/", "-")
                // Month comes from month.number (1 to 12), and neither it nor the day is
                // zero-padded. A parsed month 03 and day 07 therefore appear as ".3.7" after the
                // year.
                val parsedDate = LocalDate.parse(normalized)
                "${parsedDate.year}.${parsedDate.month.number}.${parsedDate.day}"
            } catch (e: Throwable) {
                // 파싱 실패 시 원본 문자열 반환
                dateString
            }
        }
    }
}
