/*
 * Runs the Loading state's work by handing the current Loading state to the machine's initialize
 * and returning whatever state change it produces.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class LoadingHandler(private val machine: WeatherPageStateMachine) {
    suspend operator fun invoke(
        state: State<WeatherPageState.Loading>,
    ): ChangedState<WeatherPageState> {
        // Loading 상태의 액션 - 실제 초기화 로직 처리
        return machine.run {
            initialize(state)
        }
    }
}
