/*
 * Builds the FlowRedux transition from Error back to Loading when a retry action arrives. It
 * replaces the whole state through override instead of modifying it.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Error 状態で Retry が押されたときに Loading へ戻す。
 */
internal suspend fun retryToLoadingOverride(
    retry: WeatherPageAction.Retry,
    state: State<WeatherPageState.Error>,
): ChangedState<WeatherPageState> {
    // Error が保持している選択地域の情報を引き継いで Loading に戻す。
    return state.override {
        // Loading is built only from these four fields of the Error snapshot, so any new field
        // that Loading needs must also be copied here.
        WeatherPageState.Loading(
            selectedArea = state.snapshot.selectedArea,
            selectedPrefecture = state.snapshot.selectedPrefecture,
            selectedMunicipalityId = state.snapshot.selectedMunicipalityId,
            selectedMunicipalityName = state.snapshot.selectedMunicipalityName,
        )
    }
}
