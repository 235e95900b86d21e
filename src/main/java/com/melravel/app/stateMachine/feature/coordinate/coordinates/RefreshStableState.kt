/*
 * On a refresh action in the stable idle state, moves to stable refreshing with every field copied
 * across, so the shown coordinates and count remain until the refreshed result replaces them.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class RefreshStableState {
    suspend fun State<CoordinatesState.Stable.Idle>.invoke(action: FindCoordinatesAction.Refresh): ChangedState<CoordinatesState> {
        return override {
            CoordinatesState.Stable.Refreshing(
                condition = condition,
                coordinates = coordinates,
                totalCount = totalCount,
                brands = brands,
                rankingTags = rankingTags,
            )
        }
    }
}
