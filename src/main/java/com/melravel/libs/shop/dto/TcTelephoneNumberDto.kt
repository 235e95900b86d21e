package com.melravel.libs.shop.dto

import com.melravel.libs.core.dto.base.TcDto

/**
 * 店舗の電話番号データ
 */
data class TcTelephoneNumberDto(
    internal val tel1: String = "",
    internal val tel2: String = "",
    internal val tel3: String = ""
) : TcDto
