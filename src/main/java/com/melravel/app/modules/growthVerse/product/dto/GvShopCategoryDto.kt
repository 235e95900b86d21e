package com.melravel.app.modules.growthVerse.product.dto

/**
 * [{ shopId, categoryIds }]
 */
data class GvShopCategoryDto(
    val shopId: String,
    val categoryIds: Set<String>
)
