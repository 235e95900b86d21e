/*
 * Maps a serialized brand entry (brand_code, brand_name, optional shop_list) into the brand-shops
 * DTO, converting each shop item along the way.
 */
package com.melravel.app.modules.melravel.stamp.responseItem

import com.melravel.app.modules.melravel.stamp.dto.MsStampBrandShopsDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 도메인 MsStamp Response Item
 */
@Serializable
data class MsStampBrandResponseItem(
    @SerialName("brand_code")
    val brandCode: String = "",
    @SerialName("brand_name")
    val brandName: String = "",
    @SerialName("shop_list")
    val shopList: List<MsStampShopResponseItem>? = null,
) : TcResponseItem<MsStampBrandShopsDto> {
    /**
     * A missing or null shop_list becomes an empty shops list rather than null, and each present
     * shop item is converted through its own toDto.
     */
    override fun toDto() = MsStampBrandShopsDto(
        brandCode = brandCode,
        brandName = brandName,
        shops = shopList?.map { it.toDto() }.orEmpty(),
    )
}
