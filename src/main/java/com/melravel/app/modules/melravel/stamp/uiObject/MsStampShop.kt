/*
 * Holds one shop where a stamp can be used, copied from its DTO.
 */
package com.melravel.app.modules.melravel.stamp.uiObject

import com.melravel.app.modules.melravel.stamp.dto.MsStampShopDto

// 스탬프 상세 응답 - 이용매장
data class MsStampShop(
    internal val shopCode: String,
    internal val shopName: String
) {
    /**
     * Both non-null values come straight from the DTO.
     */
    constructor(dto: MsStampShopDto) : this(
        shopCode = dto.shopCode,
        shopName = dto.shopName
    )
}
