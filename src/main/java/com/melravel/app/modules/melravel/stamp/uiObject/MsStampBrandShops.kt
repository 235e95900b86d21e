/*
 * Copies a brand's code and name from its DTO and converts each shop DTO into an MsStampShop.
 */
package com.melravel.app.modules.melravel.stamp.uiObject

import com.melravel.app.modules.melravel.stamp.dto.MsStampBrandShopsDto

data class MsStampBrandShops internal constructor(
    internal val brandCode: String,
    internal val brandName: String,
    internal val shops: List<MsStampShop>,
) {
    /**
     * Shops keep the DTO's list order, and an empty list gives an empty shop list.
     */
    constructor(dto: MsStampBrandShopsDto) : this(
        brandCode = dto.brandCode,
        brandName = dto.brandName,
        shops = dto.shops.map { MsStampShop(it) },
    )
}
