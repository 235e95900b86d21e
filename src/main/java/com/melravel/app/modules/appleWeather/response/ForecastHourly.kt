/*
 * Serializable holder for decoded hourly forecast entries, empty when the list is absent.
 */
package com.melravel.app.modules.appleWeather.response

import kotlinx.serialization.Serializable

@Serializable
data class ForecastHourly(
    val hours: List<Hourly> = emptyList()
)
