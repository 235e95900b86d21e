/*
 * Decodes one stamp history record from JSON with snake_case keys and turns it into an
 * MsStampHistoryDto through the TcResponseItem contract.
 */
package com.melravel.app.modules.melravel.stamp.responseItem

import com.melravel.app.modules.melravel.stamp.dto.MsStampHistoryDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so each key is optional when decoding: a missing "stamp_count"
 * becomes 0 and a missing string key becomes null.
 */
@Serializable
data class MsStampHistoryResponseItem(
    @SerialName("stamp_date") val stampDate: String? = null,
    @SerialName("stamp_count") val stampCount: Int = 0,
    @SerialName("qr_code") val qrCode: String? = null,
    @SerialName("brand_code") val brandCode: String? = null,
    @SerialName("brand_name") val brandName: String? = null,
    @SerialName("shop_code") val shopCode: String? = null,
    @SerialName("shop_name") val shopName: String? = null,
    @SerialName("brand_image_url") val brandImageUrl: String? = null
) : TcResponseItem<MsStampHistoryDto> {
    /**
     * Copies all eight fields across unchanged, so nulls and a zero count pass straight into the
     * DTO.
     */
    override fun toDto(): MsStampHistoryDto {
        return MsStampHistoryDto(stampDate = this.stampDate, stampCount = this.stampCount, qrCode = this.qrCode
            , brandCode = this.brandCode, brandName = this.brandName, shopCode = this.shopCode, shopName = this.shopName
            , brandImageUrl = this.brandImageUrl)
    }
}
