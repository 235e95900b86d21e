/*
 * Wraps WeatherPageStateMachine.loadExtras as a suspend function of the Idle State alone, with no
 * action parameter, so it fits FlowRedux blocks that react to the state rather than to an action.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Handler run with the current [WeatherPageState.Stable.Idle] state.
 * Delegates to [WeatherPageStateMachine.loadExtras].
 */
internal class LoadExtrasHandler(
    private val machine: WeatherPageStateMachine
) : suspend (State<WeatherPageState.Stable.Idle>) -> ChangedState<WeatherPageState> {
    override suspend operator fun invoke(
        state: State<WeatherPageState.Stable.Idle>
    ): ChangedState<WeatherPageState> = machine.loadExtras(state)
}
