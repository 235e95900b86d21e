/*
 * Flattens a geocoding response into a plain value holding coordinates, title and address code, so
 * callers need not walk the nested geometry and properties objects.
 */
package com.melravel.app.modules.gsi.domain

import com.melravel.app.modules.gsi.response.GsiGeocodingResponse

data class GeocodingInfo(
    val longitude: Double,
    val latitude: Double,
    val title: String,
    val addressCode: String
) {
    companion object {
        fun fromResponse(response: GsiGeocodingResponse): GeocodingInfo {
            return GeocodingInfo(
                response.geometry.longitude,
                response.geometry.latitude,
                response.properties.title,
                response.properties.addressCode
            )
        }
    }
}
