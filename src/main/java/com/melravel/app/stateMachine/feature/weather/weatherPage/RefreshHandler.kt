/*
 * Needs no machine. The new state is whatever the idle snapshot's toRefreshing builds, and the
 * Refresh action's fields are never read.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/** Handler for [WeatherPageAction.Refresh]; moves the idle state to refreshing. */
internal class RefreshHandler : suspend (
    WeatherPageAction.Refresh,
    State<WeatherPageState.Stable.Idle>
) -> ChangedState<WeatherPageState> {
    /**
     * Override replaces the whole state with that result.
     */
    override suspend operator fun invoke(
        action: WeatherPageAction.Refresh,
        state: State<WeatherPageState.Stable.Idle>
    ): ChangedState<WeatherPageState> = state.override { state.snapshot.toRefreshing() }
}
