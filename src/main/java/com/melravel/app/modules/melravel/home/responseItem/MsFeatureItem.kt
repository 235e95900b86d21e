/*
 * Holds one serializable feature entry with an image and a link string, and converts it into the
 * home brand list's FeatureItem DTO.
 */
package com.melravel.app.modules.melravel.home.responseItem

import com.melravel.app.modules.melravel.home.dto.MsHomeBrandListDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.Serializable

@Serializable
data class MsFeatureItem(
    internal val image: String,
    internal val link: String,
) : TcResponseItem<MsHomeBrandListDto.FeatureItem> {
    /**
     * Maps image to imageUrl and link to linkUrl, passing both strings through as they are.
     */
    override fun toDto(): MsHomeBrandListDto.FeatureItem {
        return MsHomeBrandListDto.FeatureItem(
            imageUrl = image,
            linkUrl = link
        )
    }
}
