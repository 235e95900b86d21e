/*
 * Holds a business brand category's code and name, built from its DTO. Two lookups test whether a
 * category code is among the beauty category codes and whether a brand code is the beauty parent
 * brand.
 */
package com.melravel.app.modules.melravel.brand.uiObject

import com.melravel.app.modules.growthVerse.search.constants.GvSearchConstants
import com.melravel.app.modules.melravel.brand.dto.MsBrandCategoryDto
import com.melravel.libs.core.uiObject.base.TcUIObject

/**
 * 事業ブランドカテゴリマスタのProjection
 *
 * @property code 事業ブランドカテゴリーコード
 * @property name 事業ブランドカテゴリー名
 */
data class MsBrandCategory(
    internal val code: String,
    internal val name: String,
) : TcUIObject {
    constructor(dto: MsBrandCategoryDto) : this(
        code = dto.code,
        name = dto.name
    )
    
    companion object {
        // An empty code and name stand for a missing category.
        internal val undefined = MsBrandCategory(
            code = "",
            name = ""
        )
        
        internal fun isBeautyCategoryCode(categoryCode: String) = categoryCode in GvSearchConstants.BEAUTY_CATEGORY_CODES
        
        internal fun isBeautyParentBrandCode(brandCode: String) =
            brandCode == "beauty"
    }
}
