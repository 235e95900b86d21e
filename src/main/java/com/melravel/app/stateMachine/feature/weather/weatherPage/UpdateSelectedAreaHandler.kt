package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class UpdateSelectedAreaHandler(private val machine: WeatherPageStateMachine) {
    suspend operator fun invoke(
        area: WeatherPageAction.UpdateSelectedArea,
        state: State<WeatherPageState.Stable>,
    ): ChangedState<WeatherPageState> {
        // 체이닝 .override()가 상태 전환을 담당하여 자동으로 Stable 상태 유지
        // Stable 상태의 일반 액션 - 단순히 선택된 영역만 업데이트
        return machine.run {
            // 데이터 저장
            val currentState = state.snapshot
            // Changing the area clears prefecture and municipality in storage and in state. The
            // location label becomes a fixed placeholder instead of being resolved.
            saveSelectedAreaSafely(
                area = area.area,
                prefecture = "",
                municipalityId = "",
                municipalityName = "",
            )

            // 간단하게 기본값으로 설정
            state.override { currentState.copyWithSelection(area.area, "", "", "", "ー") }
        }
    }
}
