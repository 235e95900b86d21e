/*
 * Runs the machine's reload for the Refreshing state. RetryingReloadHandler makes the same call
 * for Retrying, and only the State type parameter differs between them.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Handler run with the current [WeatherPageState.Stable.Refreshing] state.
 * Delegates to [WeatherPageStateMachine.reload].
 */
internal class RefreshingReloadHandler(
    private val machine: WeatherPageStateMachine
) : suspend (State<WeatherPageState.Stable.Refreshing>) -> ChangedState<WeatherPageState> {
    override suspend operator fun invoke(
        snapshot: State<WeatherPageState.Stable.Refreshing>
    ): ChangedState<WeatherPageState> = machine.reload(snapshot)
}
