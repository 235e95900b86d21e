/*
 * Reduces a reverse-geocoding response to two strings taken from its results object: muniCd
 * becomes municipalityCode and lv01Nm becomes locationName.
 */
package com.melravel.app.modules.gsi.domain

import com.melravel.app.modules.gsi.response.GsiReverseGeocodingResponse

data class ReverseGeocodingInfo(
    val municipalityCode: String,
    val locationName: String
) {
    companion object {
        fun fromResponse(response: GsiReverseGeocodingResponse): ReverseGeocodingInfo {
            return ReverseGeocodingInfo(
                response.results.muniCd,
                response.results.lv01Nm
            )
        }
    }
}
