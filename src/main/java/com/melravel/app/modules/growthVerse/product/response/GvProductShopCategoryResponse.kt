package com.melravel.app.modules.growthVerse.product.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shop category response: { "shop_category": [...] }
 */
@Serializable
data class GvProductShopCategoryResponse(
    @SerialName("shop_category") val shopCategory: List<GvShopCategoryItem> = emptyList()
)
