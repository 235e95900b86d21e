package com.melravel.libs.shop.dto

import com.melravel.libs.core.dto.base.TcDto

/**
 * 店舗のFAX番号データ
 */
data class TcFaxNumberDto(
    internal val fax1: String = "",
    internal val fax2: String = "",
    internal val fax3: String = ""
) : TcDto
