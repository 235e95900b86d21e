/*
 * Starts a new search for one brand chosen while refreshing, which moves the screen to the search
 * loading state.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class SearchBrandFromRefreshing {
    suspend operator fun invoke(
        action: FindCoordinatesAction.Search.Brand,
        state: State<CoordinatesState.Stable.Refreshing>,
    ): ChangedState<CoordinatesState> {
        return state.override {
            // Replaces any earlier brand filter so that both the codes and the brand list hold
            // only the chosen brand. The other condition fields are kept by copy.
            val nextCondition = condition.copy(
                brandCodes = setOf(action.brand.brandCode),
                brands = listOf(action.brand),
            )
            // Coordinates and total count are not carried over. Only brands with the chosen code
            // end up marked as selected.
            CoordinatesState.Stable.Search.Loading(
                condition = nextCondition,
                brands = brands.markSelection(nextCondition.brandCodes),
                rankingTags = rankingTags,
            )
        }
    }
}
