package com.melravel.app.modules.benent.coordinate.response

import com.melravel.app.modules.benent.coordinate.responseItem.MsCoordinateItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 코-디 리스트를 가져오는 Response Model.
 */
@Serializable
internal data class MsGetCoordinatesResponse(
    @SerialName("result")
    val coordinates: List<MsCoordinateItem>
)
