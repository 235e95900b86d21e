package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Idle never persists here: this always hands back a Loading state built from the stored
 * selection.
 */
internal class InitializeHandler(private val machine: WeatherPageStateMachine) {
    suspend operator fun invoke(
        initialize: WeatherPageAction.Initialize,
        state: State<WeatherPageState.Idle>,
    ): ChangedState<WeatherPageState> {
        // Idle 상태의 진입 액션 (최초 실행 시 1회)
        return machine.run {
            // 첫 번째 상태 전환을 생성 - 현재 저장된 위치 설정을 읽어와서 Loading 상태로 전환
            getSelectedAreaUseCase().getOrNull().let { selectedArea ->
                state.override {
                    // A failed or missing saved selection turns into empty strings in all four
                    // fields, so Loading never carries null.
                    WeatherPageState.Loading(
                        selectedArea = selectedArea?.area ?: "",
                        selectedPrefecture = selectedArea?.prefecture ?: "",
                        selectedMunicipalityId = selectedArea?.municipalityId ?: "",
                        selectedMunicipalityName = selectedArea?.municipalityName ?: "",
                    )
                }
            }
        }
    }
}
