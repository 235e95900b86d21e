/*
 * Moves the machine from its first idle state to loading, seeding the load with the search
 * condition given at construction rather than any condition held in state.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition

internal class InitialConditionLoading(
    private val initialCondition: MsCoordinateSearchCondition
) {
    suspend fun State<CoordinatesState.Idle>.invoke(): ChangedState<CoordinatesState> {
        return override { CoordinatesState.Loading(condition = initialCondition) }
    }
}
