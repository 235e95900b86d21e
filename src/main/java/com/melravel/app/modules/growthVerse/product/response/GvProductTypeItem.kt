package com.melravel.app.modules.growthVerse.product.response

import com.melravel.app.modules.growthVerse.product.dto.GvProductTypeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Product type item; the icon URL is the default image, or the active image when the default one is blank.
 */
@Serializable
data class GvProductTypeItem(
    @SerialName("tag_type") val tagType: String = "",
    @SerialName("type_name") val typeName: String = "",
    @SerialName("default_image_url") val defaultImageUrl: String = "",
    @SerialName("active_image_url") val activeImageUrl: String = "",
    @SerialName("display_order") val displayOrder: Int = 0
) {
    /**
     * The DTO keeps the tag type. A default URL of only spaces also counts as blank, and if both
     * URLs are blank the icon gets the active value as it is.
     */
    fun toDto(): GvProductTypeDto = GvProductTypeDto(
        tagType = tagType,
        typeName = typeName,
        imageUrl = defaultImageUrl.ifBlank { activeImageUrl },
        defaultImageUrl = defaultImageUrl,
        activeImageUrl = activeImageUrl,
        displayOrder = displayOrder
    )
}
