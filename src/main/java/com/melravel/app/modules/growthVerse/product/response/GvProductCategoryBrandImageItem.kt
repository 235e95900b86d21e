package com.melravel.app.modules.growthVerse.product.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Maps the JSON keys shop_id and image_url; a key missing from the input decodes to an empty
 * string.
 */
@Serializable
data class GvProductCategoryBrandImageItem(
    @SerialName("shop_id") val shopId: String = "",
    @SerialName("image_url") val imageUrl: String = "",
)
