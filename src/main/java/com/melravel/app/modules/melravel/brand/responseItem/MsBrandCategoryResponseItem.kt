/*
 * Models brand-category entries as three serializable JSON shapes: a plain one with display order,
 * one that carries base brand items, and one that carries favorite brand items. All three convert
 * to the same category DTO through the shared toDto.
 */
package com.melravel.app.modules.melravel.brand.responseItem

import com.melravel.app.modules.melravel.brand.dto.MsBrandCategoryDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed interface MsBrandCategoryResponseItem : TcResponseItem<MsBrandCategoryDto> {
    val code: String?
    val name: String

    @Serializable
    data class Base(
        @SerialName("category_code") override val code: String? = null,
        @SerialName("category_name") override val name: String,
        @SerialName("display_order") internal val displayOrder: Int? = null
    ) : MsBrandCategoryResponseItem

    @Serializable
    data class ExShops(
        @SerialName("category_code") override val code: String? = null,
        @SerialName("category_name") override val name: String,
        @SerialName("brand_list") internal val brands: List<MsBrandResponseItem.Base>?
    ) : MsBrandCategoryResponseItem

    /**
     * Unlike the other keys, brands has no SerialName, so it is read from a JSON key named brands.
     */
    @Serializable
    data class ExBrands(
        @SerialName("category_code") override val code: String? = null,
        @SerialName("category_name") override val name: String,
        @SerialName("display_order") internal val displayOrder: Int? = null,
        internal val brands: List<MsBrandResponseItem.ExFavorite>?
    ) : MsBrandCategoryResponseItem

    /**
     * Only code and name reach the DTO, with a null code becoming an empty string; display order
     * and brand lists are dropped.
     */
    override fun toDto() = MsBrandCategoryDto(
        code = code ?: "",
        name = name
    )
}
