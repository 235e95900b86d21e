/*
 * Carries the address text for a geocoding request as a TcParameter.
 */
package com.melravel.app.modules.gsi.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GeocodingParameter(
    val address: String
) : TcParameter
