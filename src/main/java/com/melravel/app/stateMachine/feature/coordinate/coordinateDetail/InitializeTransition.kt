package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * 初回ロード（Loading 状態で Initialize）。
 */
internal class InitializeTransition(
    private val machine: CoordinateDetailStateMachine
) : suspend (
    CoordinateDetailAction.Initialize,
    State<CoordinateDetailState.Loading>
) -> ChangedState<CoordinateDetailState> {
    /**
     * The loading work is delegated to the machine's initialize for the Loading state.
     */
    override suspend fun invoke(
        action: CoordinateDetailAction.Initialize,
        state: State<CoordinateDetailState.Loading>
    ): ChangedState<CoordinateDetailState> = machine.initialize(state)
}
