/*
 * Turns a load request received while refreshing into the loading state, keeping the current
 * condition, coordinates, total count, brands and ranking tags unchanged.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class LoadFromRefreshing {
    suspend operator fun invoke(
        load: FindCoordinatesAction.Load,
        state: State<CoordinatesState.Stable.Refreshing>,
    ): ChangedState<CoordinatesState> {
        return state.override {
            // Each field is read from the refreshing state that override exposes as the receiver.
            CoordinatesState.Stable.Loading(
                condition = condition,
                coordinates = coordinates,
                totalCount = totalCount,
                brands = brands,
                rankingTags = rankingTags,
            )
        }
    }
}
