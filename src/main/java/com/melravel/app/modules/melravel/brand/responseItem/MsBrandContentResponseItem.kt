/*
 * Decodes one brand content entry, reading the JSON key "image" into imageUrl, and turns it into
 * an MsBrandContentDto through toDto.
 */
package com.melravel.app.modules.melravel.brand.responseItem

import com.melravel.app.modules.melravel.brand.dto.MsBrandContentDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsBrandContentResponseItem(
    @SerialName("image")
    internal val imageUrl: String?,
    internal val link: String?
) : TcResponseItem<MsBrandContentDto> {
    /**
     * Passes imageUrl and link on unchanged, nulls included, in constructor order.
     */
    override fun toDto(): MsBrandContentDto {
        return MsBrandContentDto(this.imageUrl, this.link)
    }
}
