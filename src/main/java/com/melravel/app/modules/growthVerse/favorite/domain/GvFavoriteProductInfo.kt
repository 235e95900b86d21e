/*
 * Domain model for one favorite product, built from the DTO by copying its two fields as they are,
 * so a null productVariationId stays null here.
 */
package com.melravel.app.modules.growthVerse.favorite.domain

import com.melravel.app.modules.growthVerse.favorite.dto.GvFavoriteProductDto

data class GvFavoriteProductInfo(
    val productId: String,
    val productVariationId: String?,
) {
    companion object {
        fun fromDto(dto: GvFavoriteProductDto): GvFavoriteProductInfo {
            return GvFavoriteProductInfo(
                productId = dto.productId,
                productVariationId = dto.productVariationId,
            )
        }
    }
}
