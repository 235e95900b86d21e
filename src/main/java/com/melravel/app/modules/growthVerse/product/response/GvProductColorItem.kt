/*
 * Decodes one product color entry from snake_case JSON keys and converts it to GvProductColorDto;
 * absent keys fall back to empty strings or zero.
 */
package com.melravel.app.modules.growthVerse.product.response

import com.melravel.app.modules.growthVerse.product.dto.GvProductColorDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GvProductColorItem(
    @SerialName("color_group_cd") val colorGroupCode: String = "",
    @SerialName("color_group_name") val colorGroupName: String = "",
    @SerialName("image_url") val imageUrl: String = "",
    @SerialName("display_order") val displayOrder: Int = 0
) {
    /**
     * Copies all four fields unchanged, with no validation or reordering.
     */
    fun toDto(): GvProductColorDto = GvProductColorDto(
        colorGroupCode = colorGroupCode,
        colorGroupName = colorGroupName,
        imageUrl = imageUrl,
        displayOrder = displayOrder
    )
}
