/*
 * Wraps WeatherPageStateMachine.fetchWeatherByAddress as a suspend function object of the
 * action-and-state shape FlowRedux handlers take, and it holds no state of its own.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Handler for [WeatherPageAction.FetchWeatherByAddress].
 * Delegates to [WeatherPageStateMachine.fetchWeatherByAddress].
 */
internal class AddressHandler(
    private val machine: WeatherPageStateMachine
) : suspend (
    WeatherPageAction.FetchWeatherByAddress,
    State<WeatherPageState.Stable.Idle>
) -> ChangedState<WeatherPageState> {
    /**
     * Passes the action and snapshot through unchanged, so the resulting ChangedState is whatever
     * the machine builds.
     */
    override suspend operator fun invoke(
        action: WeatherPageAction.FetchWeatherByAddress,
        snapshot: State<WeatherPageState.Stable.Idle>
    ): ChangedState<WeatherPageState> =
        machine.fetchWeatherByAddress(action, snapshot)
}
