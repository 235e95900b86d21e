/*
 * On a load action in the stable idle state, moves to stable loading and carries condition,
 * coordinates, total count, brands and ranking tags over unchanged, so current results stay
 * available while loading.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class LoadStableState {
    suspend fun State<CoordinatesState.Stable.Idle>.invoke(action: FindCoordinatesAction.Load): ChangedState<CoordinatesState> {
        return override {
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
