/*
 * Moves a Loading state to Refreshing when a refresh action arrives, keeping the data already
 * loaded.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class LoadingRefresh {
    // 이벤트 (새로고침)
    fun invoke(
        action: FindCoordinatesAction.Refresh,
        state: State<CoordinatesState.Stable.Loading>,
    ): ChangedState<CoordinatesState> {
        return state.override {
            with(this) {
                // Condition, coordinates, total count, brands and ranking tags carry over
                // unchanged, and the action's own fields are never read.
                CoordinatesState.Stable.Refreshing(condition, coordinates, totalCount, brands, rankingTags)
            }
        }
    }
}
