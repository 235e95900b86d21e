/*
 * Holds a brand's code, name and shops for the UI, built from a TcBrandDto by converting each shop
 * entry into a TcShop.
 */
package com.melravel.libs.coupon.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.coupon.dto.TcBrandDto

data class TcBrand internal constructor(
    internal val code: String,
    internal val name: String,
    internal val shops: List<TcShop>
) : TcUIObject {

    internal constructor(
        dto: TcBrandDto
    ): this(
        code = dto.code,
        name = dto.name,
        shops = dto.shops.map {
            // Shops keep the same order as the DTO's list.
            TcShop(it)
        }
    )
}
