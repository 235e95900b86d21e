/*
 * Carries a favorite product's ids; the variation id may be null.
 */
package com.melravel.app.modules.growthVerse.favorite.dto

data class GvFavoriteProductDto(
    val productId: String,
    val productVariationId: String?,
)
