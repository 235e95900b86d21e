package com.melravel.app.modules.gsi.response

import kotlinx.serialization.Serializable

/**
 * GSI 시군구 검색 API 응답
 */
@Serializable
data class MlitCitySearchResponse(
    val status: String,
    val data: List<CityData>
) {
    @Serializable
    data class CityData(
        val id: String,     // 시군구 코드
        val name: String    // 시군구 명
    )
}
