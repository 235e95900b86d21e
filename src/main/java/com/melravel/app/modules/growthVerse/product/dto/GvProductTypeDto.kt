/*
 * Immutable product type entry with a tag, a name, three image URLs and an integer display order.
 */
package com.melravel.app.modules.growthVerse.product.dto

data class GvProductTypeDto(

    val tagType: String,
    val typeName: String,

    val imageUrl: String,
    val defaultImageUrl: String,
    val activeImageUrl: String,

    val displayOrder: Int
)
