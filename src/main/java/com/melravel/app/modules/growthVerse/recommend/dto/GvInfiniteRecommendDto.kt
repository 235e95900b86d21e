/*
 * Holds recommended products grouped by section key. Every field defaults to an empty map or null,
 * so an instance can be built from partial or missing data.
 */
package com.melravel.app.modules.growthVerse.recommend.dto

data class GvInfiniteRecommendDto(
    val sections: Map<String, List<GvInfiniteRecommendProductDto>> = emptyMap()
) {
    data class GvInfiniteRecommendProductDto(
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
