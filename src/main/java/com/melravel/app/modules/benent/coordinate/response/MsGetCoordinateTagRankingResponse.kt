package com.melravel.app.modules.benent.coordinate.response

import com.melravel.app.modules.benent.coordinate.responseItem.MsCoordinateTagRankingItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 코-디 태그 랭킹을 가져오는 Response Model.
 */
@Serializable
internal data class MsGetCoordinateTagRankingResponse(
    @SerialName("result")
    internal val tags: List<MsCoordinateTagRankingItem>
)
