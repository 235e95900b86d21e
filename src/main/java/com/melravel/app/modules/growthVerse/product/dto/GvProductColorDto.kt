/*
 * Holds one color group's code, name, image URL and display order value.
 */
package com.melravel.app.modules.growthVerse.product.dto

data class GvProductColorDto(
    val colorGroupCode: String,
    val colorGroupName: String,
    val imageUrl: String,
    val displayOrder: Int
)
