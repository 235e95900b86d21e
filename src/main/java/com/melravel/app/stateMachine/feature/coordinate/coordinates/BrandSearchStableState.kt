/*
 * Turns a brand search in the stable idle state into a search load whose condition holds only the
 * chosen brand, keeping brands and ranking tags but leaving out coordinates and total count.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class BrandSearchStableState {
    suspend fun State<CoordinatesState.Stable.Idle>.invoke(action: FindCoordinatesAction.Search.Brand): ChangedState<CoordinatesState> {
        return override {
            // The chosen brand replaces any earlier brand codes instead of joining them, so below
            // only that brand ends up marked selected.
            val nextCondition = condition.copy(
                brandCodes = setOf(action.brand.brandCode),
                brands = listOf(action.brand)
            )
            CoordinatesState.Stable.Search.Loading(
                condition = nextCondition,
                brands = brands.map { it.copy(isSelected = it.brandCode in nextCondition.brandCodes) },
                rankingTags = rankingTags,
            )
        }
    }
}
