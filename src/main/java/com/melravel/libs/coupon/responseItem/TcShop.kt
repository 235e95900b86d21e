/*
 * Decodes a shop's code and name from JSON and copies both unchanged into a TcShopDto.
 */
package com.melravel.libs.coupon.responseItem

import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.coupon.dto.TcShopDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither key has a default, so decoding fails if either is missing.
 */
@Serializable
data class TcShop(
    @SerialName("shop_code")
    internal val code: String,
    @SerialName("shop_name")
    internal val name: String,
) : TcResponseItem<TcShopDto> {
    override fun toDto() = TcShopDto(
        code = code,
        name = name,
    )
}
