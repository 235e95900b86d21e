/*
 * Resets the search from the stable idle state to a default condition and starts a search load,
 * keeping brands and ranking tags but dropping coordinates and total count.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition

internal class ResetSearchStableState {
    suspend fun State<CoordinatesState.Stable.Idle>.invoke(action: FindCoordinatesAction.Search.Reset): ChangedState<CoordinatesState> {
        return override {
            // Brand selection below is recomputed against this default condition's brand codes.
            val nextCondition = MsCoordinateSearchCondition()
            CoordinatesState.Stable.Search.Loading(
                condition = nextCondition,
                brands = brands.map { it.copy(isSelected = it.brandCode in nextCondition.brandCodes) },
                rankingTags = rankingTags,
            )
        }
    }
}
