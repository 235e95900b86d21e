package com.melravel.app.modules.growthVerse.product.uiObject

import kotlinx.serialization.Serializable

/**
 * Only productId, productName, brandName and price lack defaults, so decoding fails if any is
 * missing; every other field falls back to an empty list, null or false. ReviewInfo and
 * ProductDetailValue must be serializable too.
 */
@Serializable
data class GvProductDetail(
    val productId: String,
    val relatedProductIds: List<String> = emptyList(),
    val parentCategoryId: String? = null,
    val productName: String,
    val brandName: String,
    val price: Int,
    val discountedPrice: Int? = null,
    val earnedPoint: Int? = null,
    val reviewInfo: ReviewInfo? = null,
    val productTags: List<String> = emptyList(),
    val saleLabels: List<String> = emptyList(),
    val specialSaleLabels: List<String> = emptyList(),
    val description: String? = null,
    val material: String? = null,
    val sizeDetails: List<ProductDetailValue> = emptyList(),
    val categoryAndOthers: CategoryAndOthers? = null,
    val productSubImages: List<String> = emptyList(),
    val variations: List<String> = emptyList(),
    val colorGroups: List<String> = emptyList(),
    val mediaItems: List<String> = emptyList(),
    val selectedColorCode: String? = null,
    val selectedMediaKey: String? = null,
    val shopStockUrl: String? = null,
    val shouldShowPointTooltip: Boolean = false,
    val productCoordinatesList: List<String> = emptyList(),
    val relatedProducts: List<String> = emptyList(),
    val frequentlyWatchedTogetherProducts: List<String> = emptyList(),
    val recentlyViewedProducts: List<String> = emptyList(),
    val isFavorite: Boolean = false,
    val shouldRequireMemberLogin: Boolean = false
) {
    /**
     * No field here has a default, so an object that is present must carry all nine. Leaving it
     * out entirely decodes as null in the parent.
     */
    @Serializable
    data class CategoryAndOthers(
        val category: ProductDetailValue,
        val categoryName: ProductDetailValue,
        val productNumber: ProductDetailValue,
        val material: ProductDetailValue,
        val madeIn: ProductDetailValue,
        val washingInstructionImageUrls: List<String>,
        val sustainableImageUrls: List<String>,
        val returnPolicy: ProductDetailValue,
        val shippingFee: ProductDetailValue
    )

}
