/*
 * Forwards a RefreshProductFavorites action in the Stable state to the machine's
 * refreshProductFavorites; the action's own fields are not read.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.State

internal class RefreshProductFavoritesHandler(private val machine: WeatherPageStateMachine) {
    suspend operator fun invoke(
        favorites: WeatherPageAction.RefreshProductFavorites,
        state: State<WeatherPageState.Stable>,
    ) = machine.refreshProductFavorites(state)
}
