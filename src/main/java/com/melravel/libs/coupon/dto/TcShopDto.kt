package com.melravel.libs.coupon.dto

import com.melravel.libs.core.dto.base.TcDto

/**
 * A shop where a coupon's brand can be used: code and name only.
 */
data class TcShopDto(
    val code: String,
    val name: String,
) : TcDto
