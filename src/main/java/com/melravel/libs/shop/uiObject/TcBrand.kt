/*
 * Brand code and name, copied field for field from a TcBrandDto.
 */
package com.melravel.libs.shop.uiObject

import com.melravel.libs.shop.dto.TcBrandDto

data class TcBrand(
    val code: String,
    val name: String,
) {
    constructor(dto: TcBrandDto) : this(
        code = dto.code,
        name = dto.name,
    )
}
