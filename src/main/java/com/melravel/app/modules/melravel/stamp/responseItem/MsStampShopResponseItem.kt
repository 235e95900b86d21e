/*
 * Decodes a shop entry whose code and name default to empty strings when their keys are missing,
 * then copies both into the shop DTO.
 */
package com.melravel.app.modules.melravel.stamp.responseItem

import com.melravel.app.modules.melravel.stamp.dto.MsStampShopDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsStampShopResponseItem(
    @SerialName("shop_code")
    val shopCode: String = "",
    @SerialName("shop_name")
    val shopName: String = ""
) : TcResponseItem<MsStampShopDto> {
    /**
     * Arguments are passed by position, so they must follow the order of the DTO constructor's
     * parameters.
     */
    override fun toDto(): MsStampShopDto {
        return MsStampShopDto(
            shopCode,
            shopName
        )
    }
}
