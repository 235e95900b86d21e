/*
 * Bundles a list of products and a list of coordinate views into one value with structural
 * equality.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct

internal data class WeatherExtras(
    val products: List<GvProduct>,
    val coordinates: List<MsCoordinate.ExView>
)
