/*
 * Changes the style tag filter from a Loading state: the machine builds a condition for the tag,
 * brands are flagged again, and the state becomes Search.Loading.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class LoadingSearchTag(
    private val machine: FindCoordinatesStateMachine,
) {
    // 이벤트 (스타일 태그 변경시)
    fun invoke(
        action: FindCoordinatesAction.Search.Tag,
        state: State<CoordinatesState.Stable.Loading>
    ): ChangedState<CoordinatesState> {
        return state.override {
            with(this) {
                // The current condition and brand list go in with the tag name, so the machine
                // derives the new condition from all three.
                val condition = machine.buildConditionByTag(condition, brands, action.tagName)
                // Flags brands against the returned condition, so their selection matches its
                // brandCodes.
                val brands = brands.map { brand ->
                    brand.copy(
                        isSelected = condition.brandCodes.contains(brand.brandCode)
                    )
                }
                CoordinatesState.Stable.Search.Loading(condition, brands, rankingTags)
            }
        }
    }
}
