/*
 * Mirrors RefreshHandler for Retry. It has no machine dependency and leaves the action's fields
 * unread, and the idle snapshot's toRetrying builds the next state, which override swaps in.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/** Handler for [WeatherPageAction.Retry]; moves the idle state to retrying. */
internal class RetryHandler : suspend (
    WeatherPageAction.Retry,
    State<WeatherPageState.Stable.Idle>
) -> ChangedState<WeatherPageState> {
    override suspend operator fun invoke(
        action: WeatherPageAction.Retry,
        state: State<WeatherPageState.Stable.Idle>
    ): ChangedState<WeatherPageState> = state.override { state.snapshot.toRetrying() }
}
