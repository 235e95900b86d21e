/*
 * Holds a brand's code and name together with its shops.
 */
package com.melravel.libs.coupon.dto

import com.melravel.libs.core.dto.base.TcDto

data class TcBrandDto(
    val code: String,
    val name: String,
    val shops: List<TcShopDto>
) : TcDto
