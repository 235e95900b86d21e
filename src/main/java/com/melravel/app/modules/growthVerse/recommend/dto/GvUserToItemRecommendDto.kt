/*
 * Holds a user-to-item recommendation result as one flat list of products whose item fields are
 * all nullable and default to null.
 */
package com.melravel.app.modules.growthVerse.recommend.dto

/**
 * products defaults to an empty list rather than null, so a no-argument instance can be iterated
 * directly.
 */
data class GvUserToItemRecommendDto(
    val products: List<GvUserToItemRecommendProductDto> = emptyList()
) {
    data class GvUserToItemRecommendProductDto(
        val itemId: String? = null,
        val itemTitle: String? = null,
        val itemPrice: Int? = null,
        val itemSpecialPrice: Int? = null,
        val itemImageUrl: String? = null,
        val itemBrandName: String? = null,
        val itemShopName: String? = null,
        val itemPriceOffRate: Int? = null,
        val itemIconFlg: String? = null,
        val itemStock: Int? = null
    )
}
