/*
 * Holds a flat list of products recommended for an item. It has the same nullable product fields
 * as the infinite-recommend DTO but no section grouping, and its defaults allow an empty instance.
 */
package com.melravel.app.modules.growthVerse.recommend.dto

data class GvItemToItemRecommendDto(
    val products: List<GvItemToItemRecommendProductDto> = emptyList(),
) {
    data class GvItemToItemRecommendProductDto(
        val itemId: String? = null,
        val itemTitle: String? = null,
        val itemPrice: Int? = null,
        val itemSpecialPrice: Int? = null,
        val itemImageUrl: String? = null,
        val itemBrandName: String? = null,
        val itemShopName: String? = null,
        val itemPriceOffRate: Int? = null,
        val itemIconFlg: String? = null,
        val itemStock: Int? = null,
    )
}
