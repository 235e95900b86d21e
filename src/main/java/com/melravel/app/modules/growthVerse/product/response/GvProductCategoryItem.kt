/*
 * Holds one product category decoded from a JSON response and turns it into a
 * GvProductCategoryDto. The nested type-image and brand-image entries are rebuilt as their own DTO
 * types during that conversion.
 */
package com.melravel.app.modules.growthVerse.product.response

import com.melravel.app.modules.growthVerse.product.dto.GvProductCategoryBrandImageDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductCategoryDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductCategoryTypeImageDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to an empty string, an empty list or
 * zero. The "brand_image_url" key fills a list of image items, not a single URL, and tag_type is
 * read through TagTypeListSerializer.
 */
@Serializable
data class GvProductCategoryItem(
    @SerialName("category_id") val categoryId: String = "",
    @SerialName("parent_category_id") val parentCategoryId: String = "",
    @SerialName("name") val name: String = "",
    @SerialName("valid_flg") val validFlg: String = "",
    @SerialName("tag_type") @Serializable(with = TagTypeListSerializer::class) val tagType: List<String> = emptyList(),
    @SerialName("type_image") val typeImage: List<GvProductCategoryTypeImageItem> = emptyList(),
    @SerialName("brand_image_url") val brandImage: List<GvProductCategoryBrandImageItem> = emptyList(),
    @SerialName("image_url") val imageUrl: String = "",
    @SerialName("display_order") val displayOrder: Int = 0
) {
    /**
     * Scalar fields and tagType pass through unchanged. Each image list is mapped item by item in
     * its original order, so an empty list stays empty.
     */
    fun toDto(): GvProductCategoryDto {
        return GvProductCategoryDto(
            categoryId = categoryId,
            parentCategoryId = parentCategoryId,
            name = name,
            validFlg = validFlg,
            tagType = tagType,
            typeImages = typeImage.map { i ->
                GvProductCategoryTypeImageDto(
                    tagType = i.tagType,
                    imageUrl = i.imageUrl
                )
            },
            brandImages = brandImage.map { b ->
                GvProductCategoryBrandImageDto(
                    shopId = b.shopId,
                    imageUrl = b.imageUrl
                )
            },
            imageUrl = imageUrl,
            displayOrder = displayOrder
        )
    }
}
