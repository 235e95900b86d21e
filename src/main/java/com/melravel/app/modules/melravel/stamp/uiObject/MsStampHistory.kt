/*
 * Builds one stamp history row for the UI from its DTO; every field except stampCount may be null.
 */
package com.melravel.app.modules.melravel.stamp.uiObject

import com.melravel.app.modules.melravel.stamp.dto.MsStampHistoryDto

// 스탬프 히스토리 아이템
data class MsStampHistory(
    internal val stampDate: String?,
    internal val stampCount: Int,
    internal val qrCode: String?,
    internal val brandCode: String?,
    internal val brandName: String?,
    internal val shopCode: String?,
    internal val shopName: String?,
    internal val brandImageUrl: String?
) {
    /**
     * Copies each DTO field one to one with no conversion or defaults, so nulls from the DTO pass
     * straight through to the UI.
     */
    constructor(dto: MsStampHistoryDto) : this(
        stampDate = dto.stampDate,
        stampCount = dto.stampCount,
        qrCode = dto.qrCode,
        brandCode = dto.brandCode,
        brandName = dto.brandName,
        shopCode = dto.shopCode,
        shopName = dto.shopName,
        brandImageUrl = dto.brandImageUrl
    )
}
