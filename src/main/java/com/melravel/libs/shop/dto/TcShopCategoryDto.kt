package com.melravel.libs.shop.dto

import com.melravel.libs.core.dto.base.TcDto

/**
 * 店舗のカテゴリーデータ
 */
data class TcShopCategoryDto(
    internal val categoryCode: String,
    val name: String,
    internal val displayOrder: Int = 0
) : TcDto
