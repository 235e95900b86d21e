package com.melravel.libs.shop.dto

import com.melravel.libs.core.dto.base.TcDto
import com.melravel.libs.shop.constants.TcPrefecture

/**
 * 店舗の住所データ
 *
 * @param zipcode 郵便番号
 * @param prefecture 都道府県
 */
data class TcAddressDto(
    val zipcode: String,
    val prefecture: TcPrefecture,
    internal val address1: String,
    internal val address2: String,
    internal val address3: String
) : TcDto
