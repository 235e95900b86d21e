package com.melravel.app.modules.gsi.response

import kotlinx.serialization.Serializable

/**
 * One feature of the GSI address search result (GeoJSON). Property names must match the JSON keys
 * exactly.
 */
@Serializable
data class GsiGeocodingResponse(
    val geometry: Geometry,
    val properties: Properties
) {
    /**
     * GeoJSON order: coordinates[0] is the longitude, coordinates[1] the latitude.
     */
    @Serializable
    data class Geometry(
        val coordinates: List<Double>
    ) {
        val longitude: Double
            get() = coordinates[0]

        val latitude: Double
            get() = coordinates[1]
    }

    @Serializable
    data class Properties(
        val addressCode: String = "",
        val title: String
    )
}
