package com.melravel.app.modules.gsi.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * A point to turn into an address; the values are not range-checked here.
 */
data class ReverseGeocodingParameter(
    val latitude: Double,
    val longitude: Double
) : TcParameter
