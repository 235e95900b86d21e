/*
 * Passes a minimum and maximum temperature as a TcParameter.
 */
package com.melravel.app.modules.appleWeather.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetWeatherCommentParameter(
    val minTemperature: Double,
    val maxTemperature: Double
) : TcParameter
