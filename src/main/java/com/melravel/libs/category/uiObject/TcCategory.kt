/*
 * Carries a category for the UI layer, built from a TcCategoryDto.
 */
package com.melravel.libs.category.uiObject

import com.melravel.libs.category.constants.TcCategoryType
import com.melravel.libs.category.dto.TcCategoryDto
import com.melravel.libs.core.uiObject.base.TcUIObject

data class TcCategory constructor(
    val code: String,
    val name: String,
    val type: TcCategoryType,
) : TcUIObject {
    /**
     * Copies each DTO field as is, since the type is already a TcCategoryType.
     */
    constructor(dto: TcCategoryDto) : this(
        code = dto.code,
        name = dto.name,
        type = dto.type,
    )
}
