/*
 * Wraps a shop's code and name as a UI object, with a secondary constructor copying both from the
 * DTO.
 */
package com.melravel.libs.coupon.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.coupon.dto.TcShopDto

internal data class TcShop(
    internal val code: String,
    internal val name: String,
) : TcUIObject {

    constructor(dto: TcShopDto) : this(
        code = dto.code,
        name = dto.name
    )
}
