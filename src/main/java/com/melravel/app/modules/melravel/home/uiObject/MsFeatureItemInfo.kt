/*
 * Holds a feature item's image and link URLs for display, taken from the feature item in the home
 * brand list DTO.
 */
package com.melravel.app.modules.melravel.home.uiObject

import com.melravel.app.modules.melravel.home.dto.MsHomeBrandListDto
import com.melravel.libs.core.uiObject.base.TcUIObject

/**
 * Both properties are internal, so only code in the same module can read them.
 */
data class MsFeatureItemInfo(
    internal val imageUrl: String,
    internal val linkUrl: String,
) : TcUIObject {
    // MARK: constructor
    constructor(dto: MsHomeBrandListDto.FeatureItem) : this(
        imageUrl = dto.imageUrl,
        linkUrl = dto.linkUrl,
    )
}
