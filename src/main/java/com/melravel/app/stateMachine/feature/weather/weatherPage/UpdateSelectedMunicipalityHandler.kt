/*
 * Handles a municipality choice in the Stable state: it saves the choice together with the current
 * area and prefecture, then replaces the state with a copy that carries the new municipality id
 * and name. The snapshot is read once, so the save and the new state use the same area and
 * prefecture.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class UpdateSelectedMunicipalityHandler(private val machine: WeatherPageStateMachine) {
    suspend operator fun invoke(
        municipality: WeatherPageAction.UpdateSelectedMunicipality,
        state: State<WeatherPageState.Stable>,
    ): ChangedState<WeatherPageState> {
        // Stable 상태의 일반 액션 - 선택된 municipality 업데이트
        return machine.run {
            // 데이터 저장
            val currentState = state.snapshot
            saveSelectedAreaSafely(
                area = currentState.selectedArea,
                prefecture = currentState.selectedPrefecture,
                municipalityId = municipality.municipalityId,
                municipalityName = municipality.municipalityName,
            )

            // 기존 데이터는 유지하면서 municipality 업데이트 (즉시 반영)
            state.override {
                // The location label is recomputed from the unchanged prefecture.
                currentState.copyWithSelection(
                    selectedMunicipalityId = municipality.municipalityId,
                    selectedMunicipalityName = municipality.municipalityName,
                    locationLabel = resolveLocationLabel(currentState.selectedPrefecture),
                )
            }
        }
    }
}
