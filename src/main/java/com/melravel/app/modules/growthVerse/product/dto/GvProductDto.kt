/*
 * Immutable value holding one product's IDs, names, image, pricing, stock state and button text.
 */
package com.melravel.app.modules.growthVerse.product.dto

/**
 * Variation ID, special price and off rate are nullable, while price, image URL and the iconFlg
 * list are always required.
 */
data class GvProductDto(

    val productId: String,
    val productVariationId: String?,

    val name: String,
    val brandId: String,

    val colorGroupName: String?,
    val colorGroupCode: String?,

    val imageUrl: String,
    val price: Double,
    val specialPrice: Double?,
    val offRate: Int?,

    val iconFlg: List<Int>,

    val stock: Boolean,
    val stockMessage: String?,

    val buttonMessage: String?,
    val buttonAction: String?,

    val shopName: String?,
    val brandName: String?,
    val colorName: String?,
    val sizeName: String?
)
