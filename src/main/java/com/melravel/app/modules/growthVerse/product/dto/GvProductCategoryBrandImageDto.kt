/*
 * Pairs a shop id with an image URL; GvProductCategoryDto holds a list of these in brandImages.
 */
package com.melravel.app.modules.growthVerse.product.dto

data class GvProductCategoryBrandImageDto(
    val shopId: String,
    val imageUrl: String
)
