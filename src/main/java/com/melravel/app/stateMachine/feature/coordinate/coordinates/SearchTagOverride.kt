/*
 * A tag search during loading builds a new condition from the current condition, the brands and
 * the tag name, then moves to Canceling.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.State

internal fun FindCoordinatesStateMachine.searchTagOverride(
    action: FindCoordinatesAction.Search.Tag,
    state: State<CoordinatesState.Stable.Search.Loading>,
) = state.override {
    // The labeled this directs the call to the state machine receiver, not to the state that
    // override's lambda receives.
    val condition = this@searchTagOverride.buildConditionByTag(
        condition,
        brands,
        action.tagName,
    )

    CoordinatesState.Stable.Search.Canceling(
        condition = condition,
        brands = brands.map { brand ->
            brand.copy(isSelected = condition.brandCodes.contains(brand.brandCode))
        },
        rankingTags = rankingTags,
    )
}
