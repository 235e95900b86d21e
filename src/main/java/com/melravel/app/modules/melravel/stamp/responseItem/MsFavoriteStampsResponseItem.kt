/*
 * Turns the favorite stamps response into MsFavoriteStampsDto, where toDto is the only conversion
 * step from the decoded favorite_stamp_list.
 */
package com.melravel.app.modules.melravel.stamp.responseItem

import com.melravel.app.modules.melravel.stamp.dto.MsFavoriteStampsDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 즐겨찾기 스탬프 조회 응답.
 */
@Serializable
data class MsFavoriteStampsResponseItem(
    @SerialName("favorite_stamp_list")
    val favoriteStampList: List<String>? = null
) : TcResponseItem<MsFavoriteStampsDto> {

    override fun toDto(): MsFavoriteStampsDto {
        // A missing list becomes empty and blank codes are dropped, so ["A", " "] yields ["A"]
        // with input order kept.
        val list = (this.favoriteStampList ?: emptyList())
            .filter { it.isNotBlank() }
        return MsFavoriteStampsDto(
            stampCodesInUpdatedDesc = list
        )
    }
}
