/*
 * Starts a search load from the stable idle state with the condition carried by the action,
 * keeping ranking tags and dropping coordinates and total count.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class SearchConditionStableState {
    suspend fun State<CoordinatesState.Stable.Idle>.invoke(action: FindCoordinatesAction.Search.Condition): ChangedState<CoordinatesState> {
        return override {
            // The action's condition is used whole; no earlier filter is merged into it.
            val nextCondition = action.condition
            CoordinatesState.Stable.Search.Loading(
                condition = nextCondition,
                brands = brands.map { it.copy(isSelected = it.brandCode in nextCondition.brandCodes) },
                rankingTags = rankingTags,
            )
        }
    }
}
