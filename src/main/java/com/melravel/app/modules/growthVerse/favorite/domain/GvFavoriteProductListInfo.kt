/*
 * Holds one page of favorite products together with a total count, turning each DTO into a domain
 * object through GvFavoriteProductInfo.fromDto.
 */
package com.melravel.app.modules.growthVerse.favorite.domain

import com.melravel.app.modules.growthVerse.favorite.dto.GvFavoriteProductDto

data class GvFavoriteProductListInfo(
    val products: List<GvFavoriteProductInfo>,
    val totalCount: Int,
) {
    companion object {
        /**
         * totalCount is passed in separately rather than taken from dtoList.size, so the two can
         * differ; map keeps the order of dtoList.
         */
        fun fromDto(dtoList: List<GvFavoriteProductDto>, totalCount: Int): GvFavoriteProductListInfo {
            return GvFavoriteProductListInfo(
                products = dtoList.map { GvFavoriteProductInfo.fromDto(it) },
                totalCount = totalCount,
            )
        }
    }
}
