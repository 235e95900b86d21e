/*
 * Runs the coordinate search for a Search.Loading state through the machine's search extension.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Keeps the machine because search is its member extension, callable here only inside
 * with(machine).
 */
internal class SearchingReload(
    private val machine: FindCoordinatesStateMachine,
) {
    // 코디 상품 조회
    suspend operator fun invoke(
        state: State<CoordinatesState.Stable.Search.Loading>
    ): ChangedState<CoordinatesState> = with(machine) { state.search() }
}
