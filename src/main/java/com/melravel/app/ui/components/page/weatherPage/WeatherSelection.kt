/*
 * Immutable value of a chosen area, prefecture and municipality, compared field by field.
 */
package com.melravel.app.ui.components.page.weatherPage

data class WeatherSelection(val area : String, val prefecture : String, val municipalityId : String, val municipalityName : String)
