/*
 * Applies a new detailed search condition from a Loading state and moves to Search.Loading with
 * brand selection matched to it.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class LoadingSearchCondition{

    // 이벤트 (상세 검색 조건 변경시)
    fun invoke(
        action: FindCoordinatesAction.Search.Condition,
        state:  State<CoordinatesState.Stable.Loading>,
    ): ChangedState<CoordinatesState> {
        return state.override {
            with(this) {
                // Takes the action's condition whole, so nothing from the previous condition
                // survives.
                val condition = action.condition
                // A brand whose code is missing from the new brandCodes becomes unselected, even
                // if it was selected before.
                val brands = brands.map { brand ->
                    brand.copy(
                        isSelected = condition.brandCodes.contains(brand.brandCode)
                    )
                }
                // Only the condition, the brands and the ranking tags reach the new state.
                CoordinatesState.Stable.Search.Loading(condition, brands, rankingTags)

            }
        }
    }
}
