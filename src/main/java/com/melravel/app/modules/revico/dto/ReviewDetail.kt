/*
 * Holds one review entry decoded with kotlinx.serialization, grouping product, variation, rating,
 * reviewer, media, answer, reply, staff and follow-up data in one immutable record.
 */
package com.melravel.app.modules.revico.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults (reviewId, productCd, rating, reviewDate, reviewerName,
 * reviewComment, helpfulCount, likeCount, isPickUpReview, isFollowUp) must appear in the input, or
 * decoding fails with a missing-field error. The rest fall back to null or an empty list. The keys
 * "purchased" and "isPurchased" are read into separate properties, and JSON key
 * "reviewerAttributeAnswers" fills reviewAttributeAnswers.
 */
@Serializable
data class ReviewDetail(
    val reviewId: String,
    val productCd: String,
    val productName: String? = null,
    val productImageUrl: String? = null,
    val productPageUrl: String? = null,
    val variationGroup: String? = null,
    val variationName1: String? = null,
    val variationName2: String? = null,
    val rating: Int,
    val reviewDate: String,
    val reviewOpenDateTime: String? = null,
    val reviewerName: String,
    val tenantMemberCd: String? = null,
    val orderCd: String? = null,
    @SerialName("purchased")
    val purchased: Boolean? = null,
    @SerialName("isPurchased")
    val isPurchased: Boolean? = null,
    val reviewTitle: String? = null,
    val reviewComment: String,
    val reviewerIcon: String? = null,
    val helpfulCount: Int,
    val likeCount: Int,
    val images: List<String> = emptyList(),
    val movies: List<ReviewMovie> = emptyList(),
    val reviewEvaluationAnswers: List<ReviewEvaluationAnswer> = emptyList(),
    @SerialName("reviewerAttributeAnswers")
    val reviewAttributeAnswers: List<ReviewAttributeAnswer> = emptyList(),
    val reviewReply: List<ReviewReply> = emptyList(),

    val staffProfile: String? = null,
    val staffAttributeAnswer: String? = null,
    val staffKind: String? = null,
    val staffRecommendProducts: List<StaffRecommendProduct> = emptyList(),
    val isPickUpReview: Boolean,
    val orderExtraData: List<OrderExtraData> = emptyList(),
    val isFollowUp: Boolean,
    val previousReviewId: String? = null,
    val previousReview: List<PreviousReview> = emptyList()
)
