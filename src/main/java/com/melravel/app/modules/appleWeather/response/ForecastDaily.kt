/*
 * Holds a forecast's daily entries, defaulting to empty when the field is missing.
 */
package com.melravel.app.modules.appleWeather.response

import kotlinx.serialization.Serializable

@Serializable
data class ForecastDaily(
    val days: List<Daily> = emptyList(),
)
