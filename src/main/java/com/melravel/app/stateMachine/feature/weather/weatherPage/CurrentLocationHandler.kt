/*
 * Handles a current-location fetch from the idle state. It first clears the saved area through the
 * machine, then replaces the state with a Loading built only from its default values.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Handler for [WeatherPageAction.FetchWeatherByCurrentLocation].
 * Clears the saved area, then starts loading with default values.
 */
internal class CurrentLocationHandler(
    private val machine: WeatherPageStateMachine
) : suspend (
    WeatherPageAction.FetchWeatherByCurrentLocation,
    State<WeatherPageState.Stable.Idle>
) -> ChangedState<WeatherPageState> {
    override suspend operator fun invoke(
        action: WeatherPageAction.FetchWeatherByCurrentLocation,
        state: State<WeatherPageState.Stable.Idle>
    ): ChangedState<WeatherPageState> {
        // The four empty strings overwrite the stored selection. This suspend call completes
        // before the override below runs.
        machine.saveSelectedAreaSafely("", "", "", "")
        // Loading() takes no coordinates or area, unlike the Loading built in LocationHandler.
        return state.override { WeatherPageState.Loading() }
    }
}
