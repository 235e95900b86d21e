/*
 * Holds one styling entry, an image and a link, that can be serialized, and turns it into the
 * styling item of the home brand list DTO.
 */
package com.melravel.app.modules.melravel.home.responseItem

import com.melravel.app.modules.melravel.home.dto.MsHomeBrandListDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.Serializable

@Serializable
data class MsStylingItem(
    internal val image: String,
    internal val link: String,
) : TcResponseItem<MsHomeBrandListDto.StylingItem> {
    /**
     * Copies image into imageUrl and link into linkUrl without changing either string.
     */
    override fun toDto(): MsHomeBrandListDto.StylingItem {
        return MsHomeBrandListDto.StylingItem(
            imageUrl = image,
            linkUrl = link
        )
    }
}
