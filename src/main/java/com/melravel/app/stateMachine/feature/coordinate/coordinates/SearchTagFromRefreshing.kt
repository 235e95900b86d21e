/*
 * Handles a tag search while refreshing in the same way as from idle: the machine derives the next
 * condition from the tag, and the state moves to search loading.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class SearchTagFromRefreshing(
    private val machine: FindCoordinatesStateMachine,
) {
    suspend operator fun invoke(
        action: FindCoordinatesAction.Search.Tag,
        state: State<CoordinatesState.Stable.Refreshing>,
    ): ChangedState<CoordinatesState> {
        return state.override {
            // The refreshing state's condition and brands are passed to the machine's condition
            // builder.
            val nextCondition = machine.buildConditionByTag(
                condition = condition,
                brands = brands,
                tagName = action.tagName,
            )
            // Coordinates and total count are dropped, brand flags follow the new codes, and
            // ranking tags are kept.
            CoordinatesState.Stable.Search.Loading(
                condition = nextCondition,
                brands = brands.markSelection(nextCondition.brandCodes),
                rankingTags = rankingTags,
            )
        }
    }
}
