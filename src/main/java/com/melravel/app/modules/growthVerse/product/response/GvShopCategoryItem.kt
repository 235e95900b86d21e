package com.melravel.app.modules.growthVerse.product.response

import com.melravel.app.modules.growthVerse.product.dto.GvShopCategoryDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of "shop_category": a shop and the category ids it carries. A missing key decodes to
 * an empty value instead of failing.
 */
@Serializable
data class GvShopCategoryItem(
    @SerialName("shop_id") val shopId: String = "",
    @SerialName("category_ids") val categoryIds: List<String> = emptyList(),
) {
    fun toDto(): GvShopCategoryDto = GvShopCategoryDto(
        shopId = shopId,
        categoryIds = categoryIds.toSet()
    )
}
