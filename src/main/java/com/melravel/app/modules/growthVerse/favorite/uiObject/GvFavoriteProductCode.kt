/*
 * Pairs a product ID and variation ID as one value-equal key.
 */
package com.melravel.app.modules.growthVerse.favorite.uiObject

data class GvFavoriteProductCode(
    val productId: String,
    val variationId: String
)
