/*
 * Calls machine.reload just as RefreshingReloadHandler does, but is typed for the Retrying state
 * so FlowRedux can register it while the page is retrying.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Handler run with the current [WeatherPageState.Stable.Retrying] state.
 * Same body as [RefreshingReloadHandler].
 */
internal class RetryingReloadHandler(
    private val machine: WeatherPageStateMachine
) : suspend (State<WeatherPageState.Stable.Retrying>) -> ChangedState<WeatherPageState> {
    override suspend operator fun invoke(
        snapshot: State<WeatherPageState.Stable.Retrying>
    ): ChangedState<WeatherPageState> = machine.reload(snapshot)
}
