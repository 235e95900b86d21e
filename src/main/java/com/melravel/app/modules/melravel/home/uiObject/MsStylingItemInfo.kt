/*
 * Holds one styling entry's image URL and link URL for the UI, copied from the matching nested
 * item of the home brand list DTO.
 */
package com.melravel.app.modules.melravel.home.uiObject

import com.melravel.app.modules.melravel.home.dto.MsHomeBrandListDto
import com.melravel.libs.core.uiObject.base.TcUIObject

data class MsStylingItemInfo(
    internal val imageUrl: String,
    internal val linkUrl: String,
): TcUIObject {
    constructor(dto: MsHomeBrandListDto.StylingItem): this(
        imageUrl = dto.imageUrl,
        linkUrl = dto.linkUrl,
    )
}
