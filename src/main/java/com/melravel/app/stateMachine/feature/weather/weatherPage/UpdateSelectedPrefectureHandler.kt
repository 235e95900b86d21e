/*
 * Handles a prefecture choice in the Stable state: it saves the new prefecture with the current
 * area and an empty municipality, then replaces the state to match. Changing the prefecture always
 * empties both municipality fields, so a municipality from the old prefecture is never kept.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class UpdateSelectedPrefectureHandler(private val machine: WeatherPageStateMachine) {
    suspend operator fun invoke(
        prefecture: WeatherPageAction.UpdateSelectedPrefecture,
        state: State<WeatherPageState.Stable>,
    ): ChangedState<WeatherPageState> {
        // Stable 상태의 일반 액션 - 선택된 prefecture 업데이트
        return machine.run {
            // 데이터 저장
            val currentState = state.snapshot
            saveSelectedAreaSafely(
                area = currentState.selectedArea,
                prefecture = prefecture.prefecture,
                municipalityId = "",
                municipalityName = "",
            )

            // 간단하게 기본값으로 설정
            state.override {
                // The label is derived from the new prefecture, not the snapshot's.
                currentState.copyWithSelection(
                    selectedPrefecture = prefecture.prefecture,
                    selectedMunicipalityId = "",
                    selectedMunicipalityName = "",
                    locationLabel = resolveLocationLabel(prefecture.prefecture),
                )
            }
        }
    }
}
