/*
 * Declares suspend lookups: an address to a list of geocoding candidates, latitude then longitude
 * to one reverse-geocoding result, and a prefecture code to a city search response.
 */
package com.melravel.app.modules.gsi.repository

import com.melravel.app.modules.gsi.response.GsiGeocodingResponse
import com.melravel.app.modules.gsi.response.GsiReverseGeocodingResponse
import com.melravel.app.modules.gsi.response.MlitCitySearchResponse

interface GsiRepository {
    suspend fun geocoding(address: String): List<GsiGeocodingResponse>
    suspend fun reverseGeocoding(latitude: Double, longitude: Double): GsiReverseGeocodingResponse
    suspend fun getCityList(prefectureCode: String): MlitCitySearchResponse
}
