/*
 * Holds a brand logo's code, name, image and brand link for display, filled from the logo in the
 * home brand list DTO.
 */
package com.melravel.app.modules.melravel.home.uiObject

import com.melravel.app.modules.melravel.home.dto.MsHomeBrandListDto
import com.melravel.libs.core.uiObject.base.TcUIObject

data class MsBrandLogoInfo(
    val brandCode: String,
    val brandName: String,
    val imageUrl: String,
    val brandUrl: String,
) : TcUIObject {
    /**
     * Copies the four DTO fields one to one, and brandUrl keeps its name here.
     */
    constructor(dto: MsHomeBrandListDto.BrandLogo) : this(
        brandCode = dto.brandCode,
        brandName = dto.brandName,
        imageUrl = dto.imageUrl,
        brandUrl = dto.brandUrl,
    )
}
