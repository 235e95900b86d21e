/*
 * Fetches coordinate items for a Loading state by handing it to the machine's load extension.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Holds the machine so that its member extension load can be reached through with.
 */
internal class LoadingLoad(
    private val machine: FindCoordinatesStateMachine,
) {
    // 코디 상품 가져오기
    suspend operator fun invoke(state:  State<CoordinatesState.Stable.Loading>): ChangedState<CoordinatesState>
        = with(machine) { state.load() }
}
