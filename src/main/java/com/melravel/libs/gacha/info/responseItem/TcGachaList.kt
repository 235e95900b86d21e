package com.melravel.libs.gacha.info.responseItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 전체 가챠 리스트 조회 응답
 */
@Serializable
data class TcGachaList(
    val count: Int? = null,
    @SerialName("gacha_list") val gachaList: List<TcGacha.Base> = emptyList(),
    @SerialName("search_count") val searchCount: Int? = null,
    @SerialName("total_count") val totalCount: Int? = null,
    @SerialName("active_count") val activeCount: Int? = null,
)
