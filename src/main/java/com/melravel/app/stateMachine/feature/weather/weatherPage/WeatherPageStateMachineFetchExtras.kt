/*
 * Exposes the extras fetches as top-level suspend functions that take the state machine as an
 * explicit argument. Each one passes its arguments to the machine unchanged, fallback lists
 * included, and returns the machine's result as is.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.appleWeather.uiObject.MsWeatherDisplay
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct

/**
 * WeatherPageStateMachine の extras 取得処理。
 * 実際の取得は [WeatherPageStateMachine] の各メソッドにそのまま委譲する。
 */

suspend fun fetchExtrasCoordinates(
    machine: WeatherPageStateMachine,
    weatherDisplay: MsWeatherDisplay,
    coordinatesFallback: List<MsCoordinate.ExView>,
): List<MsCoordinate.ExView> = machine.fetchWeatherCoordinates(weatherDisplay, coordinatesFallback)

/**
 * Only a products fallback is passed here, because this fetch takes no weather display input.
 */
suspend fun fetchExtrasProducts(
    machine: WeatherPageStateMachine,
    productsFallback: List<GvProduct>,
): List<GvProduct> = machine.fetchRecommendProducts(productsFallback)
