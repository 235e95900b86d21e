/*
 * Forwards a recommended-product tap in the Stable state to the machine's
 * trackRecommendProductTap, passing only the action's productId along with the state.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.State

internal class TrackRecommendProductTapHandler(private val machine: WeatherPageStateMachine) {
    suspend operator fun invoke(
        tap: WeatherPageAction.TrackRecommendProductTap,
        state: State<WeatherPageState.Stable>,
    ) = machine.trackRecommendProductTap(state, tap.productId)
}
