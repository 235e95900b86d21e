/*
 * Holds one product category with its parent id, tag types, and images per tag type and per shop;
 * those three lists default to empty when omitted.
 */
package com.melravel.app.modules.growthVerse.product.dto

data class GvProductCategoryDto(
    val categoryId: String,
    val parentCategoryId: String,
    val name: String,
    val validFlg: String,
    val tagType: List<String> = emptyList(),
    val typeImages: List<GvProductCategoryTypeImageDto> = emptyList(),
    val brandImages: List<GvProductCategoryBrandImageDto> = emptyList(),
    val imageUrl: String,
    val displayOrder: Int
)
