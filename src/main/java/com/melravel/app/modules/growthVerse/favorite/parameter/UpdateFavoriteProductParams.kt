/*
 * Parameters for setting a product's favorite state; unlike the DTO, variationId here cannot be
 * null.
 */
package com.melravel.app.modules.growthVerse.favorite.parameter

import com.melravel.libs.core.parameter.TcParameter

data class UpdateFavoriteProductParams(
    val productId: String,
    val variationId: String,
    val isFavorite: Boolean,
) : TcParameter
