/*
 * Pairs a tag type with an image URL; GvProductCategoryDto holds a list of these in typeImages.
 */
package com.melravel.app.modules.growthVerse.product.dto

data class GvProductCategoryTypeImageDto(
    val tagType: String,
    val imageUrl: String
)
