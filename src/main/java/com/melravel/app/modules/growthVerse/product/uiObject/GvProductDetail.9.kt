package com.melravel.app.modules.growthVerse.product.uiObject

import kotlinx.serialization.Serializable

/**
 * Fields with no default must be present when decoding, or decoding throws; the others take their
 * defaults when absent.
 */
@Serializable
data class GvProductDetail(

    val id: String,

    val name: String,

    val basicInfo: BasicInfo,

    val specMap: Map<String, String> = emptyMap(),

    val ratingOverview: RatingOverview,

    val variation: GvProductVariation,

    val images: List<String> = emptyList(),

    val description: String? = null
) {
    /**
     * Each star count missing from the input decodes as zero.
     */
    @Serializable
    data class RatingDistribution(
        val fiveStarCount: Int = 0,
        val fourStarCount: Int = 0,
        val threeStarCount: Int = 0,
        val twoStarCount: Int = 0,
        val oneStarCount: Int = 0,
    )

    /**
     * rating has no default, so a review without one fails to decode.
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
