/*
 * Holds a reverse-geocoding JSON reply decoded by kotlinx.serialization.
 */
package com.melravel.app.modules.gsi.response

import kotlinx.serialization.Serializable

@Serializable
data class GsiReverseGeocodingResponse(
    val results: Results
) {
    /**
     * No defaults, so decoding fails when either key is absent.
     */
    @Serializable
    data class Results(
        val muniCd: String,
        val lv01Nm: String
    )
}
