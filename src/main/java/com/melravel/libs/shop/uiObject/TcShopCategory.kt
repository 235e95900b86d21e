package com.melravel.libs.shop.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.shop.dto.TcShopCategoryDto

/**
 * 店舗カテゴリー
 */
data class TcShopCategory(
    /** カテゴリコード */
    val code: String,
    /** カテゴリ名 */
    val name: String,
) : TcUIObject {
    /**
     * [TcShopCategoryDto] から [TcShopCategory] に変換します
     *
     * @param dto 変換元のデータ
     */
    constructor(dto: TcShopCategoryDto) : this(
        code = dto.categoryCode,
        name = dto.name,
    )
}
