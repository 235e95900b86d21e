/*
 * Carries a brand's image URL and link, copied from its DTO; either may be null, and nothing here
 * fills in a missing value.
 */
package com.melravel.app.modules.melravel.brand.uiObject

import com.melravel.app.modules.melravel.brand.dto.MsBrandContentDto
import com.melravel.libs.core.uiObject.base.TcUIObject

/**
 * 事業ブランドマスタに紐づく企業設定のProjection
 *
 * @property imageUrl ブランド画像
 * @property link ブランドリンク
 */
data class MsBrandContent(
    internal val imageUrl: String?,
    internal val link: String?,
) : TcUIObject {
    constructor(dto: MsBrandContentDto) : this(
        imageUrl = dto.imageUrl,
        link = dto.link
    )
}
