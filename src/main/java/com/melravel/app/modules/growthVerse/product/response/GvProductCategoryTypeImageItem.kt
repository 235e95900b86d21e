/*
 * Pairs a tag type with an image URL read from the JSON keys tag_type and image_url, each
 * defaulting to an empty string when missing.
 */
package com.melravel.app.modules.growthVerse.product.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GvProductCategoryTypeImageItem(
    @SerialName("tag_type")
    val tagType: String = "",
    @SerialName("image_url")
    val imageUrl: String = "",
)
