/*
 * Replaces the loading search's condition with the one carried by the action, then moves to
 * Canceling.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.State

internal fun searchConditionOverride(
    action: FindCoordinatesAction.Search.Condition,
    state: State<CoordinatesState.Stable.Search.Loading>,
) = state.override {
    val condition = action.condition

    CoordinatesState.Stable.Search.Canceling(
        condition = condition,
        brands = brands.map { brand ->
            brand.copy(isSelected = condition.brandCodes.contains(brand.brandCode))
        },
        rankingTags = rankingTags,
    )
}
