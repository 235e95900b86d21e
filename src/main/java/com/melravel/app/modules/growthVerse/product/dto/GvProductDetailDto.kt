/*
 * Holds one product's detail as immutable data: a top-level record with nested lists of size
 * measurements, sub-images and variations, and no logic beyond Kotlin's generated data-class
 * members.
 */
package com.melravel.app.modules.growthVerse.product.dto

/**
 * List fields are non-null, so an absent collection must be passed as an empty list.
 */
data class GvProductDetailDto(
    val productId: String,
    val name: String,
    val brandName: String,
    val parentCategoryId: String?,
    val shopChannelIds: List<String>,
    val shopStockUrl: String?,
    val outline: String?,
    val material: String?,
    val measurementInfo: List<MeasurementInfo>,
    val laundryImageUrls: List<String>,
    val countryOfOrigin: String?,
    val sustainableImageUrls: List<String>,
    val relatedProductIds: List<String>,
    val iconFlg: List<Int>,
    val productSubImages: List<ProductSubImage>,
    val variations: List<Variation>,
) {
    /**
     * Groups name/value measurement pairs under one size label; values are strings, so any units
     * stay as given.
     */
    data class MeasurementInfo(
        val sizeLabel: String,
        val measurements: List<Measurement>
    )
    data class Measurement(
        val name: String,
        val value: String
    )
    data class ProductSubImage(
        val productSubImageNo: Int,
        val productSubImageUrl: String?,
        val productSubImageText: String?
    )
    /**
     * Of all fields here, only scheduledForSale has a default, so it alone may be omitted when
     * constructing.
     */
    data class Variation(
        val productVariationId: String,
        val colorVariationName: String?,
        val colorVariationCode: String?,
        val sizeName: String?,
        val imageUrl: String?,
        val price: Double,
        val specialPrice: Double?,
        val offRate: Int?,
        val earnedPoint: Int?,
        val scheduledForSale: String? = null,
        val stock: Boolean,
        val stockMessage: String?,
        val buttonMessage: String?,
        val buttonAction: String?
    )
}
