package com.melravel.libs.shop.dto

import com.melravel.libs.core.dto.base.TcDto

/**
 * 店舗の営業時間データ
 */
data class TcShopBusinessHoursDto(
    internal val openTime: String = "",
    internal val closeTime: String = "",
    internal val notes: String = ""    // 備考
) : TcDto
