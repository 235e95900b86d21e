/*
 * Holds a brand banner's code, name, image and link for display, filled from the banner in the
 * home brand list DTO.
 */
package com.melravel.app.modules.melravel.home.uiObject

import com.melravel.app.modules.melravel.home.dto.MsHomeBrandListDto
import com.melravel.libs.core.uiObject.base.TcUIObject

data class MsBrandBannerInfo(
    val brandCode: String,
    val brandName: String,
    val imageUrl: String,
    val linkUrl: String,
) : TcUIObject {
    /**
     * Copies each of the four DTO fields into the property of the same name.
     */
    constructor(dto: MsHomeBrandListDto.BrandBanner) : this(
        brandCode = dto.brandCode,
        brandName = dto.brandName,
        imageUrl = dto.imageUrl,
        linkUrl = dto.linkUrl,
    )
}
