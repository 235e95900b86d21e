package com.melravel.app.modules.growthVerse.product.uiObject

import kotlinx.serialization.Serializable

// Product detail model. Review holds one product review and is serialized by the
// compiler-generated serializer; fields with defaults are optional in the serialized form.
@Serializable
class GvProductDetail {
    /**
     * Decoding fails when reviewId, date, title, colorAndSize, userName, rating or comment is
     * absent. The reply date and reply body are nullable independently, so either may appear
     * without the other.
     */
    @Serializable
    data class Review(
        val reviewId: String,
        val date: String,
        val title: String,
        val colorAndSize: String,
        val userName: String,
        val userDetails: String? = null,
        val reviewerIconUrl: String? = null,
        val isPurchaseVerified: Boolean = false,
        val rating: Float,
        val comment: String,
        val imageUrls: List<String> = emptyList(),
        val helpfulCount: Int = 0,
        val likeCount: Int = 0,
        val reviewReplyDate: String? = null,
        val reviewReplyBody: String? = null
    )
}
