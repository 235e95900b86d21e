package com.melravel.app.modules.benent.coordinate.response

import com.melravel.app.modules.benent.coordinate.responseItem.MsCoordinateDetailItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 코-디 상세를 가져오는 Response Model.
 */
@Serializable
internal data class MsGetCoordinateDetailResponse(
    @SerialName("result")
    internal val details: MsCoordinateDetailItem
)
