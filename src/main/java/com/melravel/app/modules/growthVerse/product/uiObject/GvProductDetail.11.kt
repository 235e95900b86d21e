package com.melravel.app.modules.growthVerse.product.uiObject

import kotlinx.serialization.Serializable

@Serializable
class GvProductDetail {
    @Serializable
    data class ReviewInfo(
        val reviewRating: Float? = null,
        val reviewCount: Int? = null,
        val reviewDetailCount: Int? = null,
        val reviews: List<Review> = emptyList(),
        val ratingDistribution: RatingDistribution? = null,
    ) {
        /**
         * True only for an explicit zero; a null reviewDetailCount gives false. Computed, so it is
         * never serialized.
         */
        val isReviewDetailEmpty: Boolean
            get() = reviewDetailCount == 0
    }

    @Serializable
    data class SizeDetail(
        val sizeLabel: String,
        val measurements: List<SizeInfo>,
    )
}
