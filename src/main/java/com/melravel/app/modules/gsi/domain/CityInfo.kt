package com.melravel.app.modules.gsi.domain

import com.melravel.app.modules.gsi.response.MlitCitySearchResponse

/**
 * 市区町村 (code and name) from the MLIT city search.
 */
data class CityInfo(
    val id: String,
    val name: String
) {
    companion object {
        fun fromResponse(response: MlitCitySearchResponse.CityData): CityInfo {
            return CityInfo(response.id, response.name)
        }
    }
}
