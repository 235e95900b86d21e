/*
 * Applies a whole search condition supplied by the action while refreshing and starts a search
 * load.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class SearchConditionFromRefreshing {
    suspend operator fun invoke(
        action: FindCoordinatesAction.Search.Condition,
        state: State<CoordinatesState.Stable.Refreshing>,
    ): ChangedState<CoordinatesState> {
        return state.override {
            // The action's condition fully replaces the current one. Brand flags follow its
            // brandCodes, ranking tags are kept and listed coordinates are dropped.
            CoordinatesState.Stable.Search.Loading(
                condition = action.condition,
                brands = brands.markSelection(action.condition.brandCodes),
                rankingTags = rankingTags,
            )
        }
    }
}
