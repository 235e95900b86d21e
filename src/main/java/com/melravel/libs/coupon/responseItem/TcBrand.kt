/*
 * Decodes a brand entry with its shop list from JSON, then converts it and each nested shop into
 * DTOs.
 */
package com.melravel.libs.coupon.responseItem

import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.coupon.dto.TcBrandDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TcBrand(
    @SerialName("brand_code")
    internal val code: String,
    @SerialName("brand_name")
    internal val name: String,
    @SerialName("shop_list")
    internal val shops: List<TcShop>,
) : TcResponseItem<TcBrandDto> {
    /**
     * Shops keep their order, and an empty shop_list gives a DTO with no shops.
     */
    override fun toDto() = TcBrandDto(
        code = code,
        name = name,
        shops = shops.map { it.toDto() },
    )
}
