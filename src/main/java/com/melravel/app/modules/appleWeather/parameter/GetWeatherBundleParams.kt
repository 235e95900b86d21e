/*
 * Packs a latitude and longitude pair and a time zone ID into a TcParameter.
 */
package com.melravel.app.modules.appleWeather.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetWeatherBundleParams(
    internal val latitude: Double,
    internal val longitude: Double,
    internal val timezone: String = "Asia/Tokyo"
) : TcParameter
