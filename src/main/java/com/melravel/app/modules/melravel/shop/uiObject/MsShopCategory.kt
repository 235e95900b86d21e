/*
 * Represents one shop category as a selectable UI item, built from a category DTO or as a
 * placeholder entry.
 */
package com.melravel.app.modules.melravel.shop.uiObject

import com.melravel.libs.category.dto.TcCategoryDto
import com.melravel.libs.core.uiObject.base.TcUIObject

data class MsShopCategory(
    internal val code: String,
    internal val name: String,
    internal val isSelected: Boolean
) : TcUIObject {
    constructor(dto: TcCategoryDto, isSelected: Boolean) : this(
        code = dto.code, name = dto.name, isSelected = isSelected
    )

    companion object {
        internal fun undefined(isSelected: Boolean) = MsShopCategory(code = "", name = "未選択", isSelected = isSelected)
    }

    /**
     * True only when the code is empty, as in the entry that undefined creates.
     */
    internal val isUndefined: Boolean get() = code.isEmpty()
}
