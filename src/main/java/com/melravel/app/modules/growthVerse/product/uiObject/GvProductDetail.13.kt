package com.melravel.app.modules.growthVerse.product.uiObject

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field without a default is missing. Absent list and summary fields decode
 * as null, not as an empty list.
 */
@Serializable
data class GvProductDetail(

    val productId: String,
    val name: String,
    val fullName: String,
    val imageUrl: String,
    val basePrice: Double,
    val productDescription: String,
    val productPriceInfo: String,

    val designCodes: List<DesignCode>? = null,
    val styleCodes: List<StyleCode>? = null,

    val style6Images: List<Style6Image>? = null,
    val specInfo: List<SpecItem>? = null,
    val productReviewList: List<ProductReviewResponse>? = null,
    val productReviewSummary: ProductReviewSummary? = null,
    val productVariations: List<Variation>? = null
) {

    /**
     * Decoding requires productVariationId, price and stock. isFavorite becomes false when its key
     * is absent.
     */
    @Serializable
    data class Variation(
        val productVariationId: String,
        val colorName: String? = null,
        val colorCode: String? = null,
        val sizeName: String? = null,
        val imageUrl: String? = null,
        val price: Double,
        val specialPrice: Double? = null,
        val offRate: Int? = null,
        val earnedPoint: Int? = null,
        val stock: Boolean,
        val stockMessage: String? = null,
        val buttonMessage: String? = null,
        val buttonAction: String? = null,
        val isFavorite: Boolean = false
    )
}
