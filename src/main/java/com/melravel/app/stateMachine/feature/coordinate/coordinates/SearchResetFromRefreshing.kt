/*
 * Clears the search while refreshing by starting a search load with a default-constructed
 * condition.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition

class SearchResetFromRefreshing {
    suspend operator fun invoke(
        @Suppress("UNUSED_PARAMETER") reset: FindCoordinatesAction.Search.Reset,
        state: State<CoordinatesState.Stable.Refreshing>,
    ): ChangedState<CoordinatesState> {
        return state.override {
            // The new condition takes only its default values, so nothing from the current
            // condition carries over.
            val nextCondition = MsCoordinateSearchCondition()
            // Brand flags are recomputed from the default condition's brandCodes, and the ranking
            // tags stay as they were.
            CoordinatesState.Stable.Search.Loading(
                condition = nextCondition,
                brands = brands.markSelection(nextCondition.brandCodes),
                rankingTags = rankingTags,
            )
        }
    }
}
