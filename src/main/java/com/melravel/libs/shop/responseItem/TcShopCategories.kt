/*
 * Maps a JSON object with a category list and a nullable list of shops held outside any category.
 */
package com.melravel.libs.shop.responseItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are required keys, but the out-of-category list may be JSON null.
 */
@Serializable
data class TcShopCategories(
    @SerialName("category_list")
    internal val shopCategories: List<TcShopCategory.ExShops>,
    @SerialName("out_category_shop_list")
    internal val shopsOutsideCategory: List<TcShop.Base>?,
)
