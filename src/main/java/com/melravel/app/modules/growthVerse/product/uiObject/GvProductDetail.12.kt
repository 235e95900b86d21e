package com.melravel.app.modules.growthVerse.product.uiObject

import kotlinx.serialization.Serializable

/**
 * Fields with a default may be absent from the input. With default Json settings, a field without
 * one, even the nullable rate, must be present or decoding fails.
 */
@Serializable
data class GvProductDetail(
    val productId: Int,
    val brandId: String,
    val productName: String,
    val productNameEn: String? = null,
    val heroImageUrl: String,
    val productImages: List<String> = emptyList(),
    val price: Int,
    val reviewCount: Int,
    val rate: Double?,
    val brandName: String,
    val brandNameEn: String? = null,
    val delivery: String,
    val oneDayDelivery: Boolean,
    val existShoppingMall: Boolean,
    val sizeInfos: List<SizeInfo> = emptyList(),
    val variations: List<Variation> = emptyList(),
    val sizeGuideUrl: String? = null,
    val productInfoImageUrl: String? = null,
    val infoNotice: String? = null,
    val exchangeInfo: String? = null,
    val earnedPoint: Int? = null,
    val isFavorite: Boolean = false
) {
    /**
     * Prices here decode as Double while the product-level price is an Int. The stock field has no
     * default, so every variation must carry it.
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

    /**
     * Both name and value are required, so an entry missing either one fails to decode.
     */
    @Serializable
    data class SizeInfo(
        val name: String,
        val value: String
    )
}
