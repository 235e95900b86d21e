/*
 * Handles a coordinate fetch from the idle state without calling the machine. It moves to Loading
 * with the action's latitude and longitude and carries the idle state's saved area details over.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/** Handler for [WeatherPageAction.FetchWeatherByLocation]. */
internal class LocationHandler : suspend (
    WeatherPageAction.FetchWeatherByLocation,
    State<WeatherPageState.Stable.Idle>
) -> ChangedState<WeatherPageState> {
    override suspend operator fun invoke(
        action: WeatherPageAction.FetchWeatherByLocation,
        snapshot: State<WeatherPageState.Stable.Idle>
    ): ChangedState<WeatherPageState> =
        snapshot.override {
            // The arguments are positional: the coordinates come from the action and the other
            // five from the idle snapshot, so the chosen area and label survive the change.
            WeatherPageState.Loading(
                action.latitude,
                action.longitude,
                snapshot.snapshot.selectedArea,
                snapshot.snapshot.selectedPrefecture,
                snapshot.snapshot.selectedMunicipalityId,
                snapshot.snapshot.selectedMunicipalityName,
                snapshot.snapshot.locationLabel,
            )
        }
}
