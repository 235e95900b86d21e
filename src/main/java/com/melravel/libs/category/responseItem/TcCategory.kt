/*
 * Holds one category entry decoded from JSON with snake_case keys, and maps it to a TcCategoryDto
 * that carries a parsed category type.
 */
package com.melravel.libs.category.responseItem

import com.melravel.libs.category.constants.TcCategoryType
import com.melravel.libs.category.dto.TcCategoryDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TcCategory(
    @SerialName("category_code")
    internal val code: String,
    @SerialName("category_name")
    internal val name: String,
    @SerialName("category_type")
    internal val type: String,
    @SerialName("display_order")
    internal val displayOrder: Int?,
) : TcResponseItem<TcCategoryDto> {
    /**
     * Only code, name and the type parsed by TcCategoryType.create reach the DTO, so the nullable
     * displayOrder is not passed on.
     */
    override fun toDto(): TcCategoryDto = TcCategoryDto(code, name, TcCategoryType.create(type))
}
